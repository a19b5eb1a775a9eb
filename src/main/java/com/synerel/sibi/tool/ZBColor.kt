/*
 * Resolves the app's text and background colour resources to colour ints for a given Context, and
 * maps a colour name to a colour. getColor checks the fixed names first, then looks the name up as
 * a colour resource of the app's package, and falls back to the black2 text colour.
 */
package com.synerel.sibi.tool

import android.content.Context
import android.support.v4.content.ContextCompat
import com.synerel.sibi.R

/**
 * The colours of rises, falls and the common texts.
 */
object ZBColor {

    fun getRed(context: Context): Int = ContextCompat.getColor(context, R.color.text_color_red)

    fun getGreen(context: Context): Int = ContextCompat.getColor(context, R.color.text_color_green)

    fun getGray(context: Context): Int = ContextCompat.getColor(context, R.color.text_color_gray)

    fun getBlack2(context: Context): Int = ContextCompat.getColor(context, R.color.text_color_black2)

    fun getBackground(context: Context): Int = ContextCompat.getColor(context, R.color.background_color)

    fun getMagicindicator(context: Context): Int = ContextCompat.getColor(context, R.color.bnt_color)

    /** A colour named by the server ("red", "green", "gray", ...); unknown names give the text colour. */
    fun getColor(context: Context, name: String?): Int = when (name?.toLowerCase()) {
        "red" -> getRed(context)
        "green" -> getGreen(context)
        "gray", "grey" -> getGray(context)
        else -> {
            // The lookup uses the name as given, not its lower-case form; a null or empty name
            // skips it and leaves id at 0.
            val id = if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, "color", context.packageName)
            // getIdentifier gives 0 when nothing matches, so "purple" with no such colour resource
            // yields the black2 colour.
            if (id != 0) ContextCompat.getColor(context, id) else getBlack2(context)
        }
    }
}
