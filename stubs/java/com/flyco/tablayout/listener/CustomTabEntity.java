/* Stand-in for FlycoTabLayout (com.flyco.tablayout, not served on Maven Central): the data of one tab. */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
