/*
 * Carries one gallery image, its address and its caption, between pages as a Parcelable.
 */
package com.belbevik.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the gallery page: its address and its caption.
 */
public class GalleryImage implements Parcelable {
    private final String url;
    private final String desc;

    public GalleryImage(String url, String desc) {
        this.url = url;
        this.desc = desc;
    }

    /**
     * Reads in the same order that writeToParcel writes, url first and then desc; changing one
     * order without the other swaps the two values.
     */
    protected GalleryImage(Parcel in) {
        url = in.readString();
        desc = in.readString();
    }

    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(desc);
    }
}
