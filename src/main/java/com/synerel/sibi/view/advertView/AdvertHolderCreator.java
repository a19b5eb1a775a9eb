/*
 * Creates advert view holders of the type VH whenever asked.
 */
package com.synerel.sibi.view.advertView;

public interface AdvertHolderCreator<VH extends AdvertViewHolder> {
    VH createViewHolder();
}
