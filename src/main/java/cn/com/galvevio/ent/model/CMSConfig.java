/*
 * Response shape for the app configuration: version and upgrade details, checksum strings, and
 * splash images with their links.
 */
package cn.com.galvevio.ent.model;

import cn.com.galvevio.ent.model.entity.BaseJson;

public class CMSConfig extends BaseJson {
    public UpdateConfig data;

    public static class UpdateConfig {
        public String appver;
        public String jsmd5;
        public String[] launchimgs;
        public SplashAdData[] launchimgslink;
        public String modjsmd5;
        public String modtplmd5;
        public String tplmd5;
        public String upgrade_content;
        public int upgrade_force;
        public String upgrade_url;
    }

    /**
     * SplashAdData is an inner class, not a static nested one, so each instance is tied to an
     * enclosing CMSConfig.
     */
    public class SplashAdData {
        public String data;
        public String type;
    }
}
