/*
 * Callback that receives the tapped thumbnail's position in the photo index.
 */
package com.mivorio.dev672710.app691056;

/**
 * Told when a thumbnail of the photo index is tapped.
 */
public interface PhotoClickListener {
    void openPhotoDetail(int position);
}
