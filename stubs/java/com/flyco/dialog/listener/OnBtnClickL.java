/* Stand-in for FlycoDialog (com.flyco.dialog, not served on Maven Central): button listener of NormalDialog. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
