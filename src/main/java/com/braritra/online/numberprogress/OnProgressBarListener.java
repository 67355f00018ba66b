/*
 * Called by NumberProgressBar after each setProgress with the current progress and maximum.
 */
package com.braritra.online.numberprogress;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);
}
