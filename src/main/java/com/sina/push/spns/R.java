package com.sina.push.spns;

public final class R {

    public static final class layout {
        public static final int main = 2130968789;
    }

    public static final class string {
        public static final int app_name = 2131165229;
        public static final int hello = 2131165249;
    }

    public static final class id {
        public static final int text = 2131558944;
    }
}
