/*
 * EventBus message made of an int type, one of the constants below, and a payload whose class
 * depends on that type; the long-press event carries the image URL.
 */
package cn.com.galvevio.ent.model;

public class BusEvent {

    public static final int TYPE_LONG_CLICK_IMG = 1;
    public static final int TYPE_LOGIN_SUCCESS = 2;
    public static final int TYPE_LOGOUT = 3;

    public Object payload;
    public int type;

    public BusEvent(int type,Object payload) {
        this.payload = payload;
        this.type = type;
    }

    /**
     * Leaves type at 0, which matches none of the constants, and leaves payload null.
     */
    public BusEvent() {

    }
}
