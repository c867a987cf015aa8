/*
 * Immutable snapshot of launch configuration: app and button flags, ad settings, several link and
 * endpoint strings, one_signal_id, two integer settings and the ad unit lists for the Audience
 * Network and AppLovin MAX. Each value is fixed in the constructor and read back through a plain
 * getter, and the two unit lists are stored without copying.
 */
package alrolio.watch.anime.hd._data_models;

import java.util.List;

public class LaunchingModel {
    /**
     * ads_allowed, ad_network and ad_counter share their names with the preference keys
     * ShowsAdapter reads from "_configs".
     */
    private final boolean app_active, btn_show, btn_skip, ads_allowed;
    private final int ad_counter, ui_timer;
    private final String btnText, btnLink, one_signal_id, pckg_name, eps_link, home_api, ad_network, list_link, splash_message, recent_sub_link;
    private final List<AdItem> fan_units;
    private final List<AdItem> max_units;

    /**
     * Parameters do not follow the field declaration order: the four booleans come first, then
     * pckg_name, ad_network, splash_message, btnText, btnLink, home_api, list_link, eps_link,
     * recent_sub_link, one_signal_id, then ad_counter, ui_timer and the two lists, so callers must
     * pass arguments in this order.
     */
    public LaunchingModel(boolean app_active, boolean btn_show, boolean btn_skip, boolean ads_allowed, String pckg_name, String ad_network, String splash_message, String btnText, String btnLink, String home_api, String list_link, String eps_link, String recent_sub_link, String one_signal_id, int ad_counter, int ui_timer, List<AdItem> fan_units, List<AdItem> max_units) {
        this.app_active = app_active;
        this.btn_show = btn_show;
        this.btn_skip = btn_skip;
        this.ads_allowed = ads_allowed;
        this.pckg_name = pckg_name;
        this.ad_network = ad_network;
        this.splash_message = splash_message;
        this.btnText = btnText;
        this.btnLink = btnLink;
        this.home_api = home_api;
        this.list_link = list_link;
        this.eps_link = eps_link;
        this.recent_sub_link = recent_sub_link;
        this.one_signal_id = one_signal_id;
        this.ad_counter = ad_counter;
        this.ui_timer = ui_timer;
        this.fan_units = fan_units;
        this.max_units = max_units;
    }

    public boolean isApp_active() {
        return app_active;
    }

    public boolean isBtn_show() {
        return btn_show;
    }

    public boolean isBtn_skip() {
        return btn_skip;
    }

    public boolean isAds_allowed() {
        return ads_allowed;
    }

    public String getPckg_name() {
        return pckg_name;
    }

    public String getAd_network() {
        return ad_network;
    }

    public String getSplash_message() {
        return splash_message;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public String getHome_api() {
        return home_api;
    }

    public String getList_link() {
        return list_link;
    }

    public String getEps_link() {
        return eps_link;
    }

    public String getRecent_sub_link() {
        return recent_sub_link;
    }

    public String getOne_signal_id() {
        return one_signal_id;
    }

    public int getAd_counter() {
        return ad_counter;
    }

    public int getUi_timer() {
        return ui_timer;
    }

    public List<AdItem> getFan_units() {
        return fan_units;
    }

    public List<AdItem> getMax_units() {
        return max_units;
    }
}
