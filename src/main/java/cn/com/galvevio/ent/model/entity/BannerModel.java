/*
 * Banner content held as two string lists, imgs and tips, with no other logic.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

public class BannerModel {

    public List<String> imgs;
    public List<String> tips;


}
