package eu.jaldavel.android.childrenPiano;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int basket=0x7f020000;
        public static final int ic_action_search=0x7f020001;
        public static final int ic_launcher=0x7f020002;
    }
    public static final class id {
        public static final int linearLayoutBlack=0x7f08000f;
        public static final int linearLayoutWhite=0x7f080002;
        public static final int menu_abcdefg=0x7f08001c;
        public static final int menu_brother_john=0x7f08001a;
        public static final int menu_incy_wincy_spider=0x7f080019;
        public static final int menu_key_label=0x7f08001d;
        public static final int menu_little_ducklings=0x7f080018;
        public static final int menu_little_hans=0x7f08001b;
        public static final int pianoButton_a4=0x7f080004;
        public static final int pianoButton_a5=0x7f08000b;
        public static final int pianoButton_b4=0x7f080005;
        public static final int pianoButton_b4b=0x7f080011;
        public static final int pianoButton_b5=0x7f08000c;
        public static final int pianoButton_b5b=0x7f080016;
        public static final int pianoButton_c5=0x7f080006;
        public static final int pianoButton_c5c=0x7f080012;
        public static final int pianoButton_c6=0x7f08000d;
        public static final int pianoButton_c6c=0x7f080017;
        public static final int pianoButton_d5=0x7f080007;
        public static final int pianoButton_d6=0x7f08000e;
        public static final int pianoButton_e5=0x7f080008;
        public static final int pianoButton_e5b=0x7f080013;
        public static final int pianoButton_f5=0x7f080009;
        public static final int pianoButton_f5c=0x7f080014;
        public static final int pianoButton_g4=0x7f080003;
        public static final int pianoButton_g4c=0x7f080010;
        public static final int pianoButton_g5=0x7f08000a;
        public static final int pianoButton_g5c=0x7f080015;
        public static final int pianoLayout=0x7f080000;
        public static final int text=0x7f080001;
    }
    public static final class layout {
        public static final int activity_piano=0x7f030000;
    }
    public static final class menu {
        public static final int activity_piano=0x7f070000;
    }
    public static final class raw {
        public static final int piano_a4=0x7f040000;
        public static final int piano_a5=0x7f040001;
        public static final int piano_b4=0x7f040002;
        public static final int piano_b4b=0x7f040003;
        public static final int piano_b5=0x7f040004;
        public static final int piano_b5b=0x7f040005;
        public static final int piano_c4=0x7f040006;
        public static final int piano_c4c=0x7f040007;
        public static final int piano_c5=0x7f040008;
        public static final int piano_c5c=0x7f040009;
        public static final int piano_c6=0x7f04000a;
        public static final int piano_c6c=0x7f04000b;
        public static final int piano_d4=0x7f04000c;
        public static final int piano_d5=0x7f04000d;
        public static final int piano_d6=0x7f04000e;
        public static final int piano_e4=0x7f04000f;
        public static final int piano_e4b=0x7f040010;
        public static final int piano_e5=0x7f040011;
        public static final int piano_e5b=0x7f040012;
        public static final int piano_f4=0x7f040013;
        public static final int piano_f4c=0x7f040014;
        public static final int piano_f5=0x7f040015;
        public static final int piano_f5c=0x7f040016;
        public static final int piano_g4=0x7f040017;
        public static final int piano_g4c=0x7f040018;
        public static final int piano_g5=0x7f040019;
        public static final int piano_g5c=0x7f04001a;
    }
    public static final class string {
        public static final int a4=0x7f050005;
        public static final int a5=0x7f050011;
        public static final int abcdefg=0x7f05003b;
        public static final int abcdefg_1=0x7f05003c;
        public static final int abcdefg_2=0x7f05003d;
        public static final int abcdefg_3=0x7f05003e;
        public static final int abcdefg_4=0x7f05003f;
        public static final int abcdefg_5=0x7f050040;
        public static final int abcdefg_6=0x7f050041;
        public static final int app_name=0x7f050000;
        public static final int b4=0x7f050007;
        public static final int b4b=0x7f050006;
        public static final int b5=0x7f050013;
        public static final int b5b=0x7f050012;
        public static final int brother_john=0x7f050029;
        public static final int brother_john_1=0x7f05002a;
        public static final int brother_john_2=0x7f05002b;
        public static final int brother_john_3=0x7f05002c;
        public static final int brother_john_4=0x7f05002d;
        public static final int brother_john_5=0x7f05002e;
        public static final int brother_john_6=0x7f05002f;
        public static final int brother_john_7=0x7f050030;
        public static final int brother_john_8=0x7f050031;
        public static final int c5=0x7f050008;
        public static final int c5c=0x7f050009;
        public static final int c6=0x7f050014;
        public static final int c6c=0x7f050015;
        public static final int d5=0x7f05000a;
        public static final int d6=0x7f050016;
        public static final int e5=0x7f05000c;
        public static final int e5b=0x7f05000b;
        public static final int f5=0x7f05000d;
        public static final int f5c=0x7f05000e;
        public static final int g4=0x7f050003;
        public static final int g4c=0x7f050004;
        public static final int g5=0x7f05000f;
        public static final int g5c=0x7f050010;
        public static final int incy_wincy_spider=0x7f050032;
        public static final int incy_wincy_spider_1=0x7f050033;
        public static final int incy_wincy_spider_2=0x7f050034;
        public static final int incy_wincy_spider_3=0x7f050035;
        public static final int incy_wincy_spider_4=0x7f050036;
        public static final int incy_wincy_spider_5=0x7f050037;
        public static final int incy_wincy_spider_6=0x7f050038;
        public static final int incy_wincy_spider_7=0x7f050039;
        public static final int incy_wincy_spider_8=0x7f05003a;
        public static final int key_label=0x7f050002;
        public static final int little_ducklings=0x7f050017;
        public static final int little_ducklings_1=0x7f050018;
        public static final int little_ducklings_2=0x7f050019;
        public static final int little_ducklings_3=0x7f05001a;
        public static final int little_ducklings_4=0x7f05001b;
        public static final int little_ducklings_5=0x7f05001c;
        public static final int little_hans=0x7f05001d;
        public static final int little_hans_1=0x7f05001e;
        public static final int little_hans_10=0x7f050027;
        public static final int little_hans_11=0x7f050028;
        public static final int little_hans_2=0x7f05001f;
        public static final int little_hans_3=0x7f050020;
        public static final int little_hans_4=0x7f050021;
        public static final int little_hans_5=0x7f050022;
        public static final int little_hans_6=0x7f050023;
        public static final int little_hans_7=0x7f050024;
        public static final int little_hans_8=0x7f050025;
        public static final int little_hans_9=0x7f050026;
        public static final int title_activity_piano=0x7f050001;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
