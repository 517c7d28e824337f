package androidx.navigation.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int action = 2130968578;
        public static int argType = 2130968653;
        public static int destination = 2130969007;
        public static int enterAnim = 2130969074;
        public static int exitAnim = 2130969087;
        public static int launchSingleTop = 2130969316;
        public static int mimeType = 2130969530;
        public static int nullable = 2130969603;
        public static int popEnterAnim = 2130969677;
        public static int popExitAnim = 2130969678;
        public static int popUpTo = 2130969679;
        public static int popUpToInclusive = 2130969680;
        public static int popUpToSaveState = 2130969681;
        public static int restoreState = 2130969736;
        public static int route = 2130969744;
        public static int startDestination = 2130969892;
        public static int uri = 2130970162;

        private attr() {
        }
    }

    public static final class styleable {
        public static int[] NavAction = {16842960, 2130969007, 2130969074, 2130969087, 2130969316, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969736};
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int[] NavArgument = {16842755, 16843245, 2130968653, 2130969603};
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int[] NavDeepLink = {16844014, 2130968578, 2130969530, 2130970162};
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int[] NavGraphNavigator = {2130969892};
        public static int NavGraphNavigator_startDestination = 0;
        public static int[] Navigator = {16842753, 16842960, 2130969744};
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int Navigator_route = 2;

        private styleable() {
        }
    }
}
