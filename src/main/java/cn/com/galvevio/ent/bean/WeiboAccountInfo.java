/*
 * Weibo profile; getLocalAccountInfo sets isSuccess from whether the stored token is still valid.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 微博账户信息.
 */
public class WeiboAccountInfo implements Serializable {
	public boolean isSuccess;
	public String id;
	public String name;
	public String screen_name;
	public String description;
	public String profile_image_url;
}
