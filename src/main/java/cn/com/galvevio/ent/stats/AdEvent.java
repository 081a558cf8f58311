/*
 * Builds an ad tracking event on the SIMABaseEvent base. The constructor fixes the given type,
 * user scope, "click" method and "ent" channel, and setPosition adds the ad slot as a custom
 * attribute. The type constants name the slots AdTracker reports.
 */
package cn.com.galvevio.ent.stats;

import com.sina.simasdk.event.SIMABaseEvent;

public class AdEvent extends SIMABaseEvent {

    public static final String FEED_EXPOSE = "ENT_AD_FEEDEXPOSE";
    public static final String BANNER = "ENT_AD_BANNER";
    public static final String ARTICLE_BANNER = "ENT_AD_ARTICLE_BANNER";
    public static final String ARTICLE_RECOMMEND = "ENT_AD_ARTICLE_RECOMMEND";

    @Override
    protected SIMABaseEvent getModel() {
        return self();
    }

    public AdEvent(String type) throws NullPointerException {
        super(type, "user");

        ((AdEvent) this.setEventMethod("click"))
                .setEventChannel("ent");
    }

    protected AdEvent self() {
        return this;
    }

    public AdEvent setPosition(int pos) {
        return (AdEvent) this.setCustomAttribute("position", String.valueOf(pos));
    }
}
