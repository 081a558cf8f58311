package com.sina.news.article;

public final class R {

    public static final class color {
        public static final int model_color = 2131492972;
    }

    public static final class integer {
        public static final int pics_group_style_height = 2131361792;
        public static final int pics_group_style_width = 2131361793;
    }

    public static final class string {
        public static final int minutes_before = 2131165260;
        public static final int subscribe_open_text = 2131165306;
        public static final int subscribe_text = 2131165307;
        public static final int today = 2131165310;
    }
}
