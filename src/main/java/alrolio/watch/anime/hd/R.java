package alrolio.watch.anime.hd;

public final class R {
    private R() {}

    public static final class anim {
        public static final int list_item_grid_animation = 2130772001;

        private anim() {}
    }

    public static final class color {
        public static final int black = 2131099705;
        public static final int color_on_primary = 2131099722;
        public static final int color_on_secondary = 2131099723;
        public static final int color_primary = 2131099724;
        public static final int color_primary_variant = 2131099725;
        public static final int color_secondary = 2131099726;
        public static final int color_secondary_variant = 2131099727;
        public static final int item_title_color = 2131099787;
        public static final int loading_bar_color = 2131099788;
        public static final int white = 2131100300;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int fab_margin = 2131165376;
        public static final int nav_header_height = 2131165829;
        public static final int nav_header_vertical_spacing = 2131165830;

        private dimen() {}
    }

    public static final class drawable {
        public static final int anime_list_icon = 2131230887;
        public static final int anime_status_background = 2131230888;
        public static final int anime_type_background = 2131230889;
        public static final int button_background = 2131230982;
        public static final int episodes_item_background = 2131231007;
        public static final int eps_type_background = 2131231008;
        public static final int exit_icon = 2131231009;
        public static final int explored_icon = 2131231010;
        public static final int favorised_icon = 2131231011;
        public static final int genre_background = 2131231012;
        public static final int genre_home_list_background = 2131231013;
        public static final int genres_list_icon = 2131231014;
        public static final int ic_stat_onesignal_default = 2131231027;
        public static final int movies_icon = 2131231046;
        public static final int new_season_icon = 2131231085;
        public static final int next_icon = 2131231086;
        public static final int play_icon = 2131231099;
        public static final int popular_shows_icon = 2131231100;
        public static final int previous_icon = 2131231101;
        public static final int rate_icon = 2131231102;
        public static final int realeased_year_background = 2131231103;
        public static final int recent_release_icon = 2131231104;
        public static final int saved_shows_icon = 2131231105;
        public static final int search_icon = 2131231106;
        public static final int seerver_item_watch_background = 2131231107;
        public static final int server_background = 2131231108;
        public static final int sort_down_icon = 2131231109;
        public static final int sort_top_icon = 2131231110;
        public static final int trash_icon = 2131231114;
        public static final int unexplored_icon = 2131231115;
        public static final int unfavorised_icon = 2131231116;
        public static final int wcostream_header_logo = 2131231117;
        public static final int wcostream_logo_rounded = 2131231118;

        private drawable() {}
    }

    public static final class id {
        public static final int __eps = 2131361806;
        public static final int _anime__genresRecyclerView = 2131361807;
        public static final int _anime__loading = 2131361808;
        public static final int _anime__poster = 2131361809;
        public static final int _anime__released = 2131361810;
        public static final int _anime__root = 2131361811;
        public static final int _anime__secondTitle = 2131361812;
        public static final int _anime__status = 2131361813;
        public static final int _anime__summary = 2131361814;
        public static final int _anime__title = 2131361815;
        public static final int _anime__type = 2131361816;
        public static final int _info = 2131361817;
        public static final int _list_itm_poster = 2131361818;
        public static final int _list_itm_title = 2131361819;
        public static final int _list_itm_year = 2131361820;
        public static final int _native__adRoot = 2131361821;
        public static final int _splsh__button = 2131361822;
        public static final int _splsh__loading = 2131361823;
        public static final int _splsh__msg = 2131361824;
        public static final int _start = 2131361825;
        public static final int activityList_loading = 2131361883;
        public static final int activityList_recyclerView = 2131361884;
        public static final int activityList_refresh = 2131361885;
        public static final int activityList_toolbar = 2131361886;
        public static final int animeList_recyclerView = 2131361945;
        public static final int animeList_refresh = 2131361946;
        public static final int anime__toolbar = 2131361947;
        public static final int app_bar_main = 2131361950;
        public static final int banner_adRoot = 2131361976;
        public static final int drawer_layout = 2131362067;
        public static final int episode_loading = 2131362082;
        public static final int episode_recyclerView = 2131362083;
        public static final int episode_root = 2131362084;
        public static final int episode_title = 2131362085;
        public static final int episode_toolbar = 2131362086;
        public static final int episodes_loading = 2131362087;
        public static final int episodes_number = 2131362088;
        public static final int episodes_recyclerView = 2131362089;
        public static final int episodes_root = 2131362090;
        public static final int episodes_toolbar = 2131362091;
        public static final int episodes_type = 2131362092;
        public static final int eps_item_history_icon = 2131362093;
        public static final int fab = 2131362104;
        public static final int favorite = 2131362106;
        public static final int genre_name = 2131362126;
        public static final int genresList_recyclerView = 2131362127;
        public static final int genresList_refresh = 2131362128;
        public static final int imageView = 2131362152;
        public static final int list_item_name = 2131362178;
        public static final int list_root = 2131362179;
        public static final int mobile_navigation = 2131362209;
        public static final int name = 2131362244;
        public static final int nav_GenresList = 2131362248;
        public static final int nav_animeList = 2131362249;
        public static final int nav_host_fragment_content_main = 2131362252;
        public static final int nav_moviesList = 2131362253;
        public static final int nav_newSeasonShows = 2131362254;
        public static final int nav_popularShows = 2131362255;
        public static final int nav_recentRelease = 2131362256;
        public static final int nav_savedShowsList = 2131362257;
        public static final int nav_view = 2131362258;
        public static final int new_episode = 2131362269;
        public static final int new_poster = 2131362270;
        public static final int new_title = 2131362271;
        public static final int next = 2131362272;
        public static final int pass_all = 2131362299;
        public static final int pass_loading = 2131362300;
        public static final int prev = 2131362310;
        public static final int rate_app = 2131362314;
        public static final int recentRelease_recyclerView = 2131362316;
        public static final int recentRelease_refresh = 2131362317;
        public static final int saved_empty = 2131362334;
        public static final int saved_recyclerView = 2131362335;
        public static final int saved_refresh = 2131362336;
        public static final int search_editText = 2131362349;
        public static final int search_recyclerView = 2131362354;
        public static final int search_refresh = 2131362355;
        public static final int search_toolbar = 2131362357;
        public static final int server_itm_title = 2131362362;
        public static final int server_itm_watch = 2131362363;
        public static final int shows_recyclerView = 2131362372;
        public static final int shows_refresh = 2131362373;
        public static final int sort = 2131362384;
        public static final int toolbar = 2131362449;
        public static final int webView = 2131362476;

        private id() {}
    }

    public static final class layout {
        public static final int activity_anime = 2131558428;
        public static final int activity_main = 2131558429;
        public static final int activity_search = 2131558430;
        public static final int anime_list_fragment = 2131558431;
        public static final int app_bar_main = 2131558432;
        public static final int content_main = 2131558448;
        public static final int episode_acitivty = 2131558466;
        public static final int episodes_acitivty = 2131558467;
        public static final int episodes_item = 2131558468;
        public static final int genre_item = 2131558469;
        public static final int genre_list_item = 2131558470;
        public static final int genres_acitivty = 2131558471;
        public static final int genres_home_fragement = 2131558472;
        public static final int host_item = 2131558473;
        public static final int list_acitivty = 2131558474;
        public static final int list_item = 2131558475;
        public static final int mylauncher_activity = 2131558542;
        public static final int nav_header_main = 2131558543;
        public static final int pass_acitivty = 2131558560;
        public static final int recent_release_fragment = 2131558561;
        public static final int recent_release_item = 2131558562;
        public static final int saved_shows_fragment = 2131558563;
        public static final int show_item = 2131558567;
        public static final int shows_fragment = 2131558568;
        public static final int web_player_activity = 2131558570;

        private layout() {}
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131689472;
        public static final int main = 2131689474;
        public static final int menu_anime = 2131689476;
        public static final int menu_eps = 2131689477;

        private menu() {}
    }

    public static final class mipmap {
        public static final int wcostream = 2131755008;
        public static final int wcostream_rounded = 2131755009;

        private mipmap() {}
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131820544;

        private navigation() {}
    }

    public static final class string {
        public static final int anime_list = 2132017234;
        public static final int app_name = 2132017235;
        public static final int eps_label = 2132017269;
        public static final int genres_list = 2132017279;
        public static final int info_label = 2132017282;
        public static final int movies_list = 2132017319;
        public static final int new_season = 2132017378;
        public static final int next = 2132017379;
        public static final int popular_shows = 2132017390;
        public static final int previous_label = 2132017391;
        public static final int rate = 2132017392;
        public static final int recent_release = 2132017393;
        public static final int saved_label = 2132017394;
        public static final int saved_shows = 2132017395;
        public static final int search_hint = 2132017396;
        public static final int search_label = 2132017397;
        public static final int select_label = 2132017399;
        public static final int sort_label = 2132017400;
        public static final int start = 2132017401;

        private string() {}
    }

    public static final class style {
        public static final int Theme_WcostreamWatchAnimeHD = 2132083312;
        public static final int Theme_WcostreamWatchAnimeHD_AppBarOverlay = 2132083313;
        public static final int Theme_WcostreamWatchAnimeHD_BottomMenuActiveTitle = 2132083314;
        public static final int Theme_WcostreamWatchAnimeHD_BottomMenuInactiveTitle = 2132083315;
        public static final int Theme_WcostreamWatchAnimeHD_Fullscreen = 2132083316;
        public static final int Theme_WcostreamWatchAnimeHD_NoActionBar = 2132083317;
        public static final int Theme_WcostreamWatchAnimeHD_PopupOverlay = 2132083318;
        public static final int Theme_WcostreamWatchAnimeHD_ToolbarTitleAppearance = 2132083319;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132213760;
        public static final int data_extraction_rules = 2132213761;

        private xml() {}
    }
}
