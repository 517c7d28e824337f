/*
 * Builds the competition screen: content for five tabs, a bottom tab bar, a close-onboarding
 * overlay, and handlers that keep navigation in step with the root view model. CompetitionRootView
 * observes the root view model and passes the same snapshot to every child. It also creates one
 * MapView, which is shared by the map tab and by InitializeMap. A tab tap runs a view-model action
 * that can change selectedTab; NavigationHandler then moves the NavHostController to the route
 * with that tab's name. The previews build a real root view model with preview use cases for the
 * PGA and LPGA themes.
 */
package ca.renbedor.app.competition

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.tooling.preview.Preview
import ca.renbedor.app.common.compose.GolfCompetitionTheme
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.I18NPreview
import ca.renbedor.app.common.compose.competitionTabBarHeight
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.competition.home.CompetitionCloseOnboardingView
import ca.renbedor.app.competition.home.CompetitionHomeView
import ca.renbedor.app.competition.leaderboard.CompetitionLeaderboardView
import ca.renbedor.app.competition.map.CompetitionMapView
import ca.renbedor.app.competition.map.initializeMap
import ca.renbedor.app.competition.map.rememberMapViewWithLifecycle
import ca.renbedor.app.competition.more.CompetitionMoreView
import ca.renbedor.app.competition.teetime.CompetitionTeeTimeView
import ca.renbedor.app.model.DeviceType
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.usecase.preview.CompetitionOnboardingUseCasePreview
import ca.renbedor.app.usecase.preview.DeviceInformationUseCasePreview
import ca.renbedor.app.vmd.competition.map.BaseCompetitionMapViewModel
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModel
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModelImpl
import ca.renbedor.app.vmd.competition.root.Tab as CompetitionTab
import ca.renbedor.app.vmd.competition.root.TabBarItem
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import ca.renbedor.app.common.compose.viewModelFactoryPreview

@Composable
fun CompetitionRootView(competitionRootViewModel: CompetitionRootViewModel) {
    // The observed state triggers recomposition whenever the root view model changes, so every
    // child below reads viewModel.value and stays current.
    val viewModel = competitionRootViewModel.observeAsState()
    rememberSystemUiController().setStatusBarColor(Color.Transparent, darkIcons = true)
    // The MapView is created here, outside NavHost, so it outlives the MAP destination; switching
    // tabs does not tear down the map or its markers.
    val mapView = rememberMapViewWithLifecycle()
    val controller = rememberNavController()
    // Box draws its children in order, so the tab bar lies over the tab content and the onboarding
    // overlay lies over both; the two handlers draw nothing.
    CompetitionNavigationView(viewModel.value) {
        Box(Modifier.fillMaxSize().navigationBarsPadding().background(Color.White), contentAlignment = Alignment.TopStart) {
            TabsContent(controller, viewModel.value, mapView)
            TabBar(viewModel.value)
            CompetitionCloseOnboardingView(
                viewModel.value.closeOnboarding,
                viewModel.value.homeViewModel.header.logo
            )
            NavigationHandler(controller, viewModel.value)
            BackNavigationHandler(controller, viewModel.value)
        }
    }
    // Map setup runs here rather than inside the MAP destination, so the map is prepared even
    // while another tab is showing.
    InitializeMap(competitionRootViewModel.mapViewModel, mapView)
}

@Composable
fun InitializeMap(mapViewModel: BaseCompetitionMapViewModel, mapView: MapView) {
    val competitionMapViewModel = mapViewModel.observeAsState()

    // Kept in remembered state so it survives recomposition; initializeMap receives the state
    // holder itself, not just its current value.
    val cameraPosition = remember {
        mutableStateOf(
            CameraPosition.fromLatLngZoom(
                LatLng(45.49377200959794, -73.90180734088644),
                18.0f,
            )
        )
    }

    // A plain remembered list, not snapshot state, so adding or removing markers does not cause
    // recomposition.
    val markers = remember { arrayListOf<Marker>() }
    val selectedMarker = remember { mutableStateOf<Marker?>(null) }
    val selectedMarkerId = remember { mutableStateOf<String?>(null) }

    // Read during composition because the value comes from composition; the effect below only
    // captures it.
    val statusBarHeight = statusBarPadding()

    val owner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so setup runs once per owner. It captures the map view-model
    // snapshot from the moment of launch, not later values.
    LaunchedEffect(owner) {
        initializeMap(
            mapView = mapView,
            viewModel = competitionMapViewModel.value,
            lifecycleOwner = owner,
            statusBarHeight = statusBarHeight,
            markers = markers,
            selectedMarker = selectedMarker,
            selectedMarkerId = selectedMarkerId,
            cameraPosition = cameraPosition,
        )
    }
}

@Composable
fun TabsContent(tabsNavController: NavHostController, viewModel: CompetitionRootViewModel, mapView: MapView) {
    // Each route string must equal the name of a Tab enum entry, because NavigationHandler
    // navigates with selectedTab.value.name; for example Tab.TEE_TIME goes to "TEE_TIME".
    NavHost(
        navController = tabsNavController,
        startDestination = "HOME",
    ) {
        composable("HOME") {
            CompetitionHomeView(viewModel.homeViewModel)
        }
        composable("MAP",) {
            CompetitionMapView(viewModel.mapViewModel, mapView)
        }
        composable("LEADERBOARD") {
            CompetitionLeaderboardView(viewModel.leaderboardViewModel)
        }
        composable("TEE_TIME") {
            CompetitionTeeTimeView(viewModel.teeTimeViewModel)
        }
        composable("MORE") {
            CompetitionMoreView(viewModel.moreViewModel)
        }
    }
}

@Composable
private fun BackNavigationHandler(controller: NavHostController, model: CompetitionRootViewModel) {
    // The safe cast gives null when the context is not an Activity, and the back press on Home
    // then does nothing.
    val activity = LocalContext.current as? Activity

    // Remembered with these keys so the same callback instance is kept until the controller,
    // activity or model changes.
    val onBack: () -> Unit = remember(controller, activity, model) {
        {
            val currentDestination = controller.currentDestination
            // On Home, back closes the activity. On any other tab it runs the Home tab button's
            // action, which is what a tap on Home runs, instead of popping the nav back stack.
            if (currentDestination?.route == "HOME") {
                activity?.finish()
            } else {
                model.homeViewModel.tabBarButton.actionBlock.invoke()
            }
        }
    }

    BackHandler(onBack = onBack)
}

@Composable
private fun NavigationHandler(controller: NavHostController, model: CompetitionRootViewModel) {
    // Runs on every recomposition and calls navigate only when the observed tab and the current
    // route differ, so repeated recompositions on the same tab do nothing.
    val selectedTab = model.observeAsState(model::selectedTab, model.selectedTab)
    if (selectedTab.value.name != controller.currentDestination?.route) {
        controller.navigate(selectedTab.value.name) {
            // Popping to the start destination while saving state keeps the back stack at Home
            // plus the current tab. For example, going HOME, then MAP, then LEADERBOARD pops MAP
            // with its state saved and leaves HOME, LEADERBOARD. Returning to MAP later restores
            // that saved state through restoreState.
            popUpTo(controller.graph.findStartDestination().id) {
                saveState = true
            }
            // Stops a second copy of a destination being pushed if the same route is requested
            // twice.
            launchSingleTop = true
            restoreState = true
        }
    }
}

@Composable
fun BoxScope.TabBar(viewModel: CompetitionRootViewModel) {
    val selectedTab = viewModel.observeAsState(viewModel::selectedTab, viewModel.selectedTab)
    // The selected index is the enum ordinal, and the tabs below are emitted in entries order, so
    // both follow the same indexing. The indicator is empty; selection is shown only by tint and
    // text color.
    TabRow(
        selectedTabIndex = selectedTab.value.ordinal,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .height(competitionTabBarHeight)
            .shadow(12.dp, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp), true),
        backgroundColor = Color.White,
        indicator = {}
    ) {
        CompetitionTab.entries.forEach { tab ->
            val selected = viewModel.selectedTab == tab
            val item = tabBarItemForTab(tab, viewModel)
            Tab(
                selected = selected,
                onClick = remember(item) { { item.tabBarButton.actionBlock.invoke() } },
                modifier = Modifier.background(Color.White),
                selectedContentColor = GolfTheme.colors.accent,
            ) {
                // Assumes every tab button's content is a VMDTextImagePairContent; any other
                // content type makes this cast throw.
                LocalImage(
                    image = (item.tabBarButton.content as VMDTextImagePairContent).image,
                    colorFilter = if (selected) ColorFilter.tint(GolfTheme.colors.accent) else ColorFilter.tint(
                        Color.Tuatara.copy(alpha = 0.4f)
                    )
                )
                Text(
                    text = (item.tabBarButton.content as VMDTextImagePairContent).text,
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = if (selected) GolfTheme.colors.accent else Color.LightGrey,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    style = GolfTheme.typography.body1
                )
            }
        }
    }
}

/**
 * The exhaustive when maps each Tab to the child view model that acts as its TabBarItem, so adding
 * a Tab entry does not compile until it is mapped here.
 */
private fun tabBarItemForTab(tab: CompetitionTab, viewModel: CompetitionRootViewModel): TabBarItem = when (tab) {
    CompetitionTab.HOME -> viewModel.homeViewModel
    CompetitionTab.MAP -> viewModel.mapViewModel
    CompetitionTab.LEADERBOARD -> viewModel.leaderboardViewModel
    CompetitionTab.TEE_TIME -> viewModel.teeTimeViewModel
    CompetitionTab.MORE -> viewModel.moreViewModel
}

@Preview("English", showBackground = true, widthDp = 360, heightDp = 480)
@Preview("French", showBackground = true, widthDp = 360, heightDp = 480, locale = "fr")
@Composable
fun CompetitionRootViewPGAPreview() {
    // Registers the image resource provider used when LocalImage resolves the tab icons. It runs
    // before the view model is built.
    TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())
    val competitionType = CompetitionType.PGA
    val competitionRootViewModel = CompetitionRootViewModelImpl(
        i18N = DefaultI18N(),
        navigationData = CompetitionNavigationData(
            competitionId = 1,
            competitionType = competitionType,
            openAction = null,
        ),
        viewModelFactory = viewModelFactoryPreview,
        onboardingUseCase = CompetitionOnboardingUseCasePreview(showCloseOnboarding = false),
        deviceInformationUseCase = DeviceInformationUseCasePreview(DeviceType.Android),
        cancellableManager = CancellableManager()
    )
    // Binds a delegate provider that always returns null, so the preview has no navigation
    // delegate.
    competitionRootViewModel.bind(remember<() -> CompetitionRootNavigationDelegate?> { { null } })
    GolfCompetitionTheme(competitionType) {
        CompetitionRootView(competitionRootViewModel)
    }
}

@Preview("English", showBackground = true, widthDp = 360, heightDp = 480)
@Preview("French", showBackground = true, widthDp = 360, heightDp = 480, locale = "fr")
@Composable
fun CompetitionRootViewLPGAPreview() {
    TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())
    val competitionType = CompetitionType.LPGA
    // Same setup as the PGA preview, except for the LPGA competition type and theme and
    // I18NPreview in place of DefaultI18N.
    val competitionRootViewModel = CompetitionRootViewModelImpl(
        i18N = I18NPreview(),
        navigationData = CompetitionNavigationData(
            competitionId = 1,
            competitionType = competitionType,
            openAction = null,
        ),
        viewModelFactory = viewModelFactoryPreview,
        onboardingUseCase = CompetitionOnboardingUseCasePreview(showCloseOnboarding = false),
        deviceInformationUseCase = DeviceInformationUseCasePreview(DeviceType.Android),
        cancellableManager = CancellableManager()
    )
    competitionRootViewModel.bind(remember<() -> CompetitionRootNavigationDelegate?> { { null } })
    GolfCompetitionTheme(competitionType) {
        CompetitionRootView(competitionRootViewModel)
    }
}
