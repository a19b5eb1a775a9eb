/*
 * Open NetBean subclass that adds no members of its own.
 */
package com.fentera.zbt.http.bean

open class RespStrModel : NetBean() {
}
