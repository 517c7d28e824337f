package com.elritor.viewer;

public final class R {
    private R() {}
    public static final class array {
        private array() {}
        public static int desert_mixed_tree_set=0x7f030000;
        public static int desert_mixed_tree_shadow_set=0x7f030001;
        public static int mixed_desert_tree_set=0x7f030004;
        public static int mixed_desert_tree_shadow_set=0x7f030005;
        public static int tree_set=0x7f030008;
        public static int tree_shadow_set=0x7f030009;
        public static int tropical_tree_set=0x7f03000a;
        public static int tropical_tree_shadow_set=0x7f03000b;
    }
    public static final class color {
        private color() {}
        public static int colorAccent=0x7f06004d;
        public static int colorPrimary=0x7f06004e;
        public static int colorPrimaryDark=0x7f06004f;
        public static int pace_background=0x7f060350;
    }
    public static final class dimen {
        private dimen() {}
        public static int activity_horizontal_margin=0x7f070051;
        public static int activity_vertical_margin=0x7f070052;
        public static int pace_icon_height=0x7f0703a2;
        public static int pace_text_size=0x7f0703a3;
        public static int pace_view_height=0x7f0703a4;
        public static int pace_view_padding=0x7f0703a5;
        public static int pace_view_width=0x7f0703a6;
    }
    public static final class drawable {
        private drawable() {}
        public static int bunker_background=0x7f0800dc;
        public static int ic_cart_location=0x7f0802c4;
        public static int ic_pace=0x7f080399;
        public static int pace_view_backround=0x7f0804e5;
        public static int v2d_background=0x7f0805b2;
        public static int v2d_callout=0x7f0805b3;
        public static int v2d_current_location=0x7f0805b4;
        public static int v2d_cursor=0x7f0805b5;
        public static int v2d_tree=0x7f0805b6;
        public static int v3d_backgreen_distance_target=0x7f0805b7;
        public static int v3d_cart_location_pin=0x7f0805b8;
        public static int v3d_clouds=0x7f0805b9;
        public static int v3d_course_view_hole_marker=0x7f0805ba;
        public static int v3d_custom_distance_target=0x7f0805bb;
        public static int v3d_desert_background=0x7f0805bc;
        public static int v3d_frontgreen_distance_target=0x7f0805bd;
        public static int v3d_gpsmap_background=0x7f0805be;
        public static int v3d_gpsmap_bridge=0x7f0805bf;
        public static int v3d_gpsmap_bridge_2d=0x7f0805c0;
        public static int v3d_gpsmap_bunker=0x7f0805c1;
        public static int v3d_gpsmap_bunker_2d=0x7f0805c2;
        public static int v3d_gpsmap_bunker_border=0x7f0805c3;
        public static int v3d_gpsmap_callout=0x7f0805c4;
        public static int v3d_gpsmap_cart_location=0x7f0805c5;
        public static int v3d_gpsmap_cart_path=0x7f0805c6;
        public static int v3d_gpsmap_cart_path_2d=0x7f0805c7;
        public static int v3d_gpsmap_clubhouse=0x7f0805c8;
        public static int v3d_gpsmap_clubhouse_2d=0x7f0805c9;
        public static int v3d_gpsmap_creek=0x7f0805ca;
        public static int v3d_gpsmap_creek_2d=0x7f0805cb;
        public static int v3d_gpsmap_creek_border=0x7f0805cc;
        public static int v3d_gpsmap_desert=0x7f0805cd;
        public static int v3d_gpsmap_fairway=0x7f0805ce;
        public static int v3d_gpsmap_fairway_2d=0x7f0805cf;
        public static int v3d_gpsmap_fairway_border=0x7f0805d0;
        public static int v3d_gpsmap_fairway_border_2d=0x7f0805d1;
        public static int v3d_gpsmap_flag=0x7f0805d2;
        public static int v3d_gpsmap_green=0x7f0805d3;
        public static int v3d_gpsmap_green_2d=0x7f0805d4;
        public static int v3d_gpsmap_green_border=0x7f0805d5;
        public static int v3d_gpsmap_lake=0x7f0805d6;
        public static int v3d_gpsmap_lake_2d=0x7f0805d7;
        public static int v3d_gpsmap_lake_border=0x7f0805d8;
        public static int v3d_gpsmap_lava=0x7f0805d9;
        public static int v3d_gpsmap_lava_2d=0x7f0805da;
        public static int v3d_gpsmap_ocean=0x7f0805db;
        public static int v3d_gpsmap_ocean_2d=0x7f0805dc;
        public static int v3d_gpsmap_ocean_border=0x7f0805dd;
        public static int v3d_gpsmap_perimeter=0x7f0805de;
        public static int v3d_gpsmap_perimeter_2d=0x7f0805df;
        public static int v3d_gpsmap_pond=0x7f0805e0;
        public static int v3d_gpsmap_pond_2d=0x7f0805e1;
        public static int v3d_gpsmap_pond_border=0x7f0805e2;
        public static int v3d_gpsmap_sand=0x7f0805e3;
        public static int v3d_gpsmap_sand_2d=0x7f0805e4;
        public static int v3d_gpsmap_sand_border=0x7f0805e5;
        public static int v3d_gpsmap_teebox=0x7f0805e6;
        public static int v3d_gpsmap_teebox_2d=0x7f0805e7;
        public static int v3d_gpsmap_teebox_border=0x7f0805e8;
        public static int v3d_gpsmap_tree=0x7f0805e9;
        public static int v3d_gpsmap_viewercurrentloc=0x7f0805ea;
        public static int v3d_gpsmap_viewercurrentloc_cart=0x7f0805eb;
        public static int v3d_sky=0x7f0805ec;
        public static int v3d_tree_1=0x7f0805ed;
        public static int v3d_tree_1_shadow=0x7f0805ee;
        public static int v3d_tree_2=0x7f0805ef;
        public static int v3d_tree_2_shadow=0x7f0805f0;
        public static int v3d_tree_3=0x7f0805f1;
        public static int v3d_tree_3_shadow=0x7f0805f2;
        public static int v3d_tree_4=0x7f0805f3;
        public static int v3d_tree_4_shadow=0x7f0805f4;
        public static int v3d_tree_5=0x7f0805f5;
        public static int v3d_tree_5_shadow=0x7f0805f6;
        public static int v3d_tropical_tree_1=0x7f0805f7;
        public static int v3d_tropical_tree_1_shadow=0x7f0805f8;
        public static int v3d_tropical_tree_2=0x7f0805f9;
        public static int v3d_tropical_tree_2_shadow=0x7f0805fa;
        public static int v3d_tropical_tree_3=0x7f0805fb;
        public static int v3d_tropical_tree_3_shadow=0x7f0805fc;
        public static int v3d_tropical_tree_4=0x7f0805fd;
        public static int v3d_tropical_tree_4_shadow=0x7f0805fe;
        public static int v3d_user_location_pin=0x7f0805ff;
    }
    public static final class id {
        private id() {}
        public static int paceTimeTV=0x7f0a0401;
    }
    public static final class layout {
        private layout() {}
        public static int view_pace_time=0x7f0d021a;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher=0x7f100000;
    }
    public static final class raw {
        private raw() {}
        public static int bunker_background=0x7f130000;
        public static int fragment_shader=0x7f130005;
        public static int no_shadow_fragment_shader=0x7f13000c;
        public static int no_shadow_vertex_shader=0x7f13000d;
        public static int v2d_background=0x7f130012;
        public static int v3d_desert_background=0x7f130013;
        public static int v3d_gpsmap_background=0x7f130014;
        public static int v3d_gpsmap_bridge=0x7f130015;
        public static int v3d_gpsmap_bunker=0x7f130016;
        public static int v3d_gpsmap_bunker_border=0x7f130017;
        public static int v3d_gpsmap_cart_path=0x7f130018;
        public static int v3d_gpsmap_creek=0x7f130019;
        public static int v3d_gpsmap_creek_2d=0x7f13001a;
        public static int v3d_gpsmap_creek_border=0x7f13001b;
        public static int v3d_gpsmap_desert=0x7f13001c;
        public static int v3d_gpsmap_fairway=0x7f13001d;
        public static int v3d_gpsmap_fairway_2d=0x7f13001e;
        public static int v3d_gpsmap_fairway_border=0x7f13001f;
        public static int v3d_gpsmap_fairway_border_2d=0x7f130020;
        public static int v3d_gpsmap_green=0x7f130021;
        public static int v3d_gpsmap_green_2d=0x7f130022;
        public static int v3d_gpsmap_green_border=0x7f130023;
        public static int v3d_gpsmap_lake=0x7f130024;
        public static int v3d_gpsmap_lake_2d=0x7f130025;
        public static int v3d_gpsmap_lake_border=0x7f130026;
        public static int v3d_gpsmap_lava=0x7f130027;
        public static int v3d_gpsmap_lava_2d=0x7f130028;
        public static int v3d_gpsmap_ocean=0x7f130029;
        public static int v3d_gpsmap_ocean_2d=0x7f13002a;
        public static int v3d_gpsmap_ocean_border=0x7f13002b;
        public static int v3d_gpsmap_perimeter=0x7f13002c;
        public static int v3d_gpsmap_perimeter_2d=0x7f13002d;
        public static int v3d_gpsmap_pond=0x7f13002e;
        public static int v3d_gpsmap_pond_2d=0x7f13002f;
        public static int v3d_gpsmap_pond_border=0x7f130030;
        public static int v3d_gpsmap_sand=0x7f130031;
        public static int v3d_gpsmap_sand_2d=0x7f130032;
        public static int v3d_gpsmap_sand_border=0x7f130033;
        public static int v3d_gpsmap_teebox=0x7f130034;
        public static int v3d_gpsmap_teebox_2d=0x7f130035;
        public static int v3d_gpsmap_teebox_border=0x7f130036;
        public static int v3d_sky=0x7f130037;
        public static int vertex_shader=0x7f130038;
    }
    public static final class string {
        private string() {}
        public static int app_name=0x7f14001d;
        public static int distance_100=0x7f140053;
        public static int distance_150=0x7f140054;
        public static int distance_200=0x7f140055;
        public static int distance_250=0x7f140056;
        public static int distance_300=0x7f140057;
    }
    public static final class style {
        private style() {}
        public static int AppTheme=0x7f150010;
    }
}
