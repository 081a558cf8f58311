/*
 * Common status header shared by the response models.
 */
package cn.com.galvevio.ent.model.entity;

import java.io.Serializable;

public class BaseJson implements Serializable {
    public long time_stamp;
    public int code;
    public String msg;

    /**
     * Counts code 0 and also code -6 as success; any other code is a failure.
     */
    public boolean isSuccess() {
        return code == 0 || code == -6;
    }
}
