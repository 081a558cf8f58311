/*
 * Serializable version record: a force flag held as an int, a client, a version string and a url.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionInfo implements Serializable{
	public int isForce;
	public String client;
	public String version;
    public String url;
    
}
