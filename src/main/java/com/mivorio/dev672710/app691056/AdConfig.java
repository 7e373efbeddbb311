/*
 * Declares the single ad placement, CONTENT, that AdManager.showAd takes.
 */
package com.mivorio.dev672710.app691056;

/**
 * Ad settings (see AdManager): where an ad would show.
 */
final class AdConfig {
    private AdConfig() {
    }

    enum Placement {
        CONTENT
    }
}
