package com.norvofen.union;

/**
 * Called by startLogo: showLogo with the drawable id and ARGB background colour, then endLogo
 * when the logo time is over or no logo is shown.
 */
public interface LogoCallBack {
    /**
     * logoBgcolor is ARGB, so -1 means opaque white (0xFFFFFFFF).
     */
    void showLogo(int logoImg, int logoBgcolor);

    void endLogo();
}
