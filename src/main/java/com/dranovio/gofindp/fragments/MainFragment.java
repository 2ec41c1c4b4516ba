/*
 * Shows wild Pokémon, pokestops and gyms as clustered map markers and runs the flows around them
 * through EventBus, subscribed between onStart and onStop. Each sticky LocationEvent moves the
 * camera, then either asks CatchEmAllService for the surrounding world or finishes a pending gym
 * or pokestop by posting a sticky MarkerRegisteredEvent and opening AddMarkerActivity. A
 * WorldEvent clears the map and rebuilds it through loadWorld and addMarkeableToMap, which key
 * markers and markeables by marker ID and pass each object to the list as a sticky event. World
 * loading waits for onMapReady, which replays an early world. A selected markeable opens its image
 * view, where a report is built and sent.
 */
package com.dranovio.gofindp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.dranovio.gofindp.AddMarkerActivity;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.components.ClusterMapView;
import com.dranovio.gofindp.events.AppStarter;
import com.dranovio.gofindp.events.GymUpdateEvent;
import com.dranovio.gofindp.events.LocationEvent;
import com.dranovio.gofindp.events.LoginEvent;
import com.dranovio.gofindp.events.MapMoveEvent;
import com.dranovio.gofindp.events.MarkerRegisteredEvent;
import com.dranovio.gofindp.events.MarkerRemovedEvent;
import com.dranovio.gofindp.events.MarkerSelectedEvent;
import com.dranovio.gofindp.events.MarkerUpdatedEvent;
import com.dranovio.gofindp.events.PokemonSpawnEvent;
import com.dranovio.gofindp.events.ProfileEvent;
import com.dranovio.gofindp.events.QueryEvent;
import com.dranovio.gofindp.events.SettingsEvent;
import com.dranovio.gofindp.events.WildPokemonEvent;
import com.dranovio.gofindp.events.WorldEvent;
import com.dranovio.gofindp.pojo.Gym;
import com.dranovio.gofindp.pojo.Markeable;
import com.dranovio.gofindp.pojo.Pokestop;
import com.dranovio.gofindp.pojo.Report;
import com.dranovio.gofindp.pojo.WildPokemon;
import com.dranovio.gofindp.pojo.World;
import com.dranovio.gofindp.services.CatchEmAllService;
import com.dranovio.gofindp.services.ReportService;
import com.dranovio.gofindp.util.AppPreferences;
import com.dranovio.gofindp.util.AppUtils;
import com.dranovio.gofindp.util.DialogUtils;
import com.dranovio.gofindp.util.EditTextHelper;
import com.dranovio.gofindp.util.LocationHelper;
import com.dranovio.gofindp.util.PermissionRequester;
import com.dranovio.gofindp.util.Permissions;
import com.dranovio.gofindp.util.ResourceHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainFragment extends Fragment implements OnMapReadyCallback {

    @BindView(R.id.cv_report_comment)
    CardView cvReportComment;
    @BindView(R.id.cv_report_options)
    CardView cvReportOptions;
    @BindView(R.id.iv_pokemon_image)
    ImageView ivPokemonImage;
    /**
     * Starts true, so the first location fix after creation requests the surrounding world; the
     * reload button sets it again, and gotLocationEvent clears it before any pending gym or
     * pokestop is handled.
     */
    private boolean awaitingFirstLocation = true;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.map_container)
    RelativeLayout rlMapContainer;
    @BindView(R.id.rl_image_container)
    RelativeLayout rlMarkeableContainer;
    @BindView(R.id.fab_loading)
    FloatingActionButton fabLoading;
    /**
     * Created in onCreateView; gotLocationEvent stores the latest coordinates and mock flag here,
     * and addObjectClick reads that flag to refuse every add and reload action while the location
     * is mocked.
     */
    private AppPreferences locationPrefs;
    /**
     * Markeables by the ID of the map marker that shows them, filled by addMarkeableToMap and
     * emptied by loadWorld; markersByKey uses the same keys, so the two maps stay in step.
     */
    HashMap<String, Markeable> markeablesByKey;
    GoogleMap map;
    ClusterMapView markerManager;
    /**
     * Lets objectSelectedEvent find the map marker from a markeable's key to move the camera and
     * open its info window.
     */
    private HashMap<String, Marker> markersByKey;
    private Markeable selectedMarkeable;
    /**
     * elapsedRealtime of the last accepted reload; it starts at 0, so the first reload passes once
     * the device has been up at least five seconds.
     */
    private long lastReloadTime;
    /**
     * Null until the first setupClustering call creates it and installs clustering on the map;
     * later calls only resize the cluster radius.
     */
    private ClusteringSettings clusterSettings;
    private PermissionRequester permissionHelper;
    private LocationHelper scanController;
    /**
     * FAB whose progress state the event handlers update. Until a FAB is tapped it is a standalone
     * button made in onCreate and not part of the layout; afterwards it is the last tapped FAB.
     */
    private FloatingActionButton progressButton;
    /**
     * Set by the gym or pokestop button and consumed by a later location fix in gotLocationEvent,
     * which places the object at that fix.
     */
    private boolean pendingGym;
    private boolean pendingPokestop;
    /**
     * Latest fix from gotLocationEvent; newWildPokemonAround measures distances from it, so it
     * needs at least one fix first.
     */
    private Location lastLocation;
    /**
     * Glide delivers the selected markeable's bitmap to this target from showMarkeableImage.
     */
    private final SimpleTarget imageTarget = new PokemonImageTarget(this);
    /**
     * Replaced by startReport on each report tap, so a new report starts without the previous type
     * and comment; the reason buttons and sendReport fill it.
     */
    private Report report;

    public MainFragment() {
    }

    public static MainFragment newInstance(int sectionNumber) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The request code 69 given to PermissionRequester below is the one
        // onRequestPermissionsResult checks.
        super.onCreate(savedInstanceState);

        // Permissions
        permissionHelper = new PermissionRequester(getActivity(),
                Permissions.LOCATION_RATIONALE_IDS, Permissions.LOCATION_PERMISSIONS, 69);

        // Connected in onStart or after a permission grant; addObjectClick asks it to publish the
        // last location.
        scanController = new LocationHelper(getActivity());

        // Initial FAB
        progressButton = new FloatingActionButton(getContext());

        // Objects preparation
        markeablesByKey = new HashMap<>();
        // Both lookup maps are created once per fragment instance, before any view or map callback
        // can use them.
        markersByKey = new HashMap<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // After inflation the child map fragment is asked for its map asynchronously; onMapReady
        // receives it later, so map stays null until then.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getExtendedMapAsync(this);

        // The event handlers that read these preferences are registered in onStart, which runs
        // after onCreateView.
        locationPrefs = new AppPreferences(getContext());

        // Binding after inflation fills the @BindView fields and wires the @OnClick methods to
        // this view tree.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Rebuilds the lookup maps from a World: wild Pokémon first, each given the drawable resource
     * named "info_" plus its Pokémon ID (ID 25 looks up "info_25"), then pokestops, then gyms,
     * each placed by addMarkeableToMap. The caller clears the map markers first.
     */
    private void loadWorld(@NonNull World world) {

        markeablesByKey.clear();
        markersByKey.clear();

        for (WildPokemon wm : world.getWild_pokemons()) {
            int id = ResourceHelper.getDrawableId(getContext(), "info_" + String.valueOf(wm.getPokemon().getId()));
            wm.setDrawable(id);
            addMarkeableToMap(wm);
        }
        for (Pokestop p : world.getPokestops()) {
            addMarkeableToMap(p);
        }

        for (Gym g : world.getGyms()) {
            addMarkeableToMap(g);
        }
    }

    /**
     * Remembers the markeable so sendReport can name it, then switches from the map to the image
     * view.
     */
    void showMarkeable(Markeable selectedMarkeable) {
        this.selectedMarkeable = selectedMarkeable;
        showMarkeableImage(this.selectedMarkeable);
    }

    /**
     * The spinning loading FAB shows and the map is swapped for the image container even when the
     * image string is empty; in that case only a toast appears and no load starts.
     */
    private void showMarkeableImage(Markeable markeable) {
        fabLoading.setVisibility(View.VISIBLE);
        fabLoading.setIndeterminate(true);
        String image = markeable.getImage();
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).asBitmap().into(imageTarget);
        } else {
            DialogUtils.showToast(getContext(), getString(R.string.error_loading_image));
        }

        rlMarkeableContainer.setVisibility(View.VISIBLE);
        rlMapContainer.setVisibility(View.GONE);
    }

    /**
     * Needs startReport to have created the report and a reason row to have set its type; adds the
     * selected markeable's ID and type and the trimmed comment, then hands it to ReportService.
     */
    private void sendReport() {
        report.setMarkeable_id(selectedMarkeable.getId());
        report.setComment(EditTextHelper.getTrimmedText(edtComment, true));
        report.setMarkeable_type(selectedMarkeable.getType());

        ReportService.report(report);
    }

    /**
     * INVISIBLE keeps the options card's space in the layout while the comment card shows in its
     * place.
     */
    private void showReportComment() {
        cvReportOptions.setVisibility(View.INVISIBLE);
        cvReportComment.setVisibility(View.VISIBLE);
    }

    private void startReport() {
        report = new Report();

        rlReport.setVisibility(View.VISIBLE);
    }

    /**
     * Puts progressButton into indeterminate progress and asks CatchEmAllService for the world
     * around the location; gotEmAllEvent and retrofitFailedEvent later hide that progress.
     */
    public void requestLocation(Location location) {
        progressButton.setIndeterminate(true);

        CatchEmAllService.catchEmAll(location);
    }

    /**
     * The new gym's coordinates are posted as a sticky MarkerRegisteredEvent before the add screen
     * opens with type 2; being sticky, the event still reaches a subscriber such as
     * RegisterObjectFragment that registers only after that screen starts.
     */
    private void addGymAt(Location lastLocation) {
        Gym currentMarker = new Gym();
        currentMarker.setLongitude(lastLocation.getLongitude());
        currentMarker.setLatitude(lastLocation.getLatitude());

        EventBus.getDefault().postSticky(new MarkerRegisteredEvent(currentMarker));

        startActivity(buildAddMarkerIntent(2));

    }

    /**
     * Same as addGymAt for a pokestop with type 3, but the activity is started first; the sticky
     * post still lands because the launch runs later and the event waits on the bus for a
     * subscriber.
     */
    private void addPokestopAt(Location lastLocation) {
        Pokestop currentPokestop = new Pokestop();
        currentPokestop.setLongitude(lastLocation.getLongitude());
        currentPokestop.setLatitude(lastLocation.getLatitude());

        startActivity(buildAddMarkerIntent(3));

        EventBus.getDefault().postSticky(new MarkerRegisteredEvent(currentPokestop));

    }

    /**
     * Turns the markeable's drawable into a bitmap icon, adds a marker at its location titled with
     * its name, and stores marker and markeable under the marker's ID, which also becomes the
     * markeable's key. Requires map to be ready.
     */
    private void addMarkeableToMap(Markeable markeable) {
        Bitmap icon = DialogUtils.drawableToBitmap(ContextCompat.getDrawable(getContext(), markeable.getDrawable()));
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(icon);
        // addMarker
        Marker marker = map.addMarker(new MarkerOptions().position(markeable.getLocation()).title(markeable.getName()).icon(descriptor));
        String markerKey = marker.getId();
        markeable.setKey(markerKey);
        markersByKey.put(markerKey, marker);
        markeablesByKey.put(markerKey, markeable);

        // This sticky MarkerRemovedEvent carries the markeable to PokemonListFragment, which adds
        // it to the map-object list; stickiness keeps the latest one for a list that registers
        // later.
        EventBus.getDefault().postSticky(new MarkerRemovedEvent(markeable));

    }


    /**
     * All four buttons are refused with a toast while the last location is mocked. Otherwise the
     * tapped button becomes progressButton; the pokemon button opens the add screen at once with
     * type 0, while gym and pokestop set a pending flag and ask for the last location, which
     * gotLocationEvent completes.
     */
    @OnClick({R.id.fab_reload, R.id.fab_gym, R.id.fab_pokestop, R.id.fab_pokemon})
    public void addObjectClick(FloatingActionButton fabAction) {
        if (locationPrefs.isFromMock()) {
            DialogUtils.showToast(getContext(), getString(R.string.fake_location));
        } else {
            progressButton = fabAction;
            switch (fabAction.getId()) {
                case R.id.fab_pokemon:
                    startActivity(buildAddMarkerIntent(0));
                    break;
                case R.id.fab_gym:
                    pendingGym = true;
                    this.scanController.publishLastLocation();
                    break;
                case R.id.fab_pokestop:
                    pendingPokestop = true;
                    this.scanController.publishLastLocation();
                    break;
                case R.id.fab_reload:
                    // Reloads are throttled to one per 5000 ms: a tap 3 s after the last accepted
                    // one does nothing, while one 6 s after sets awaitingFirstLocation so the next
                    // fix requests a fresh world.
                    if ((SystemClock.elapsedRealtime() - lastReloadTime) >= 5000) {
                        lastReloadTime = SystemClock.elapsedRealtime();
                        progressButton = fabAction;

                        awaitingFirstLocation = true;
                        this.scanController.publishLastLocation();
                    }
                    break;
            }
        }
    }


    /**
     * The "type" extra carries the number each caller passes: 0 from the pokemon button, 2 from
     * addGymAt, 3 from addPokestopAt.
     */
    private Intent buildAddMarkerIntent(int type) {
        Intent intent = new Intent(getActivity(), AddMarkerActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Back clears the image view and returns to the map; report opens the report panel for the
     * markeable being shown.
     */
    @OnClick({R.id.fab_back, R.id.fab_report})
    void pokemonViewClick(View view) {
        switch (view.getId()) {
            case R.id.fab_back:
                ivPokemonImage.setImageResource(android.R.color.transparent);
                rlMapContainer.setVisibility(View.VISIBLE);
                rlMarkeableContainer.setVisibility(View.GONE);
                break;
            case R.id.fab_report:
                startReport();
                break;
        }

    }


    /**
     * The three reason rows set report types 0, 1 and 2 and switch to the comment card; send
     * submits. All of them need the report created by startReport.
     */
    @OnClick({R.id.ll_inexistent_object, R.id.ll_bad_picture, R.id.ll_others, R.id.btn_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_inexistent_object:
                report.setType(0);
                showReportComment();
                break;
            case R.id.ll_bad_picture:
                report.setType(1);
                showReportComment();
                break;
            case R.id.ll_others:
                report.setType(2);
                showReportComment();
                break;
            case R.id.btn_send:
                sendReport();
                break;

        }
    }

    /**
     * Keys come from addMarkeableToMap, so the markeable must be one placed since the last world
     * load; the camera moves to its marker at zoom 16 and opens its info window.
     */
    @Subscribe
    public void objectSelectedEvent(MarkerSelectedEvent markerSelectedEvent) {
        Marker selectedMarker = markersByKey.get(markerSelectedEvent.getMarkeable().getKey());

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(selectedMarker.getPosition(), 16);

        map.animateCamera(cameraUpdate);

        selectedMarker.showInfoWindow();
    }

    /**
     * Consumes the sticky MapMoveEvent posted by RegisterObjectFragment.save, so after the add
     * screen closes the progress FAB spins until a result arrives.
     */
    @Subscribe(sticky = true)
    public void registerMarkeableStarted(MapMoveEvent mapMoveEvent) {
        EventBus.getDefault().removeStickyEvent(mapMoveEvent);
        progressButton.setIndeterminate(true);
    }

    /**
     * Stops the progress, drops the sticky event so it is not replayed, resolves a wild Pokémon's
     * drawable by the same "info_" rule as loadWorld, and adds the stored object to the map.
     */
    @Subscribe(sticky = true)
    public void markedSuccessfully(MarkerUpdatedEvent markerUpdatedEvent) {
        progressButton.hideProgress();
        DialogUtils.showToast(getActivity(), getString(R.string.successfully_marked));
        EventBus.getDefault().removeStickyEvent(markerUpdatedEvent);

        Markeable updatedMarkeable = markerUpdatedEvent.getMarkeable();
        if (updatedMarkeable instanceof WildPokemon) {
            WildPokemon wm = (WildPokemon) markerUpdatedEvent.getMarkeable();
            int id = ResourceHelper.getDrawableId(getContext(), "info_" + String.valueOf(wm.getPokemon().getId()));
            updatedMarkeable.setDrawable(id);
        }

        addMarkeableToMap(updatedMarkeable);

    }


    /**
     * While the report panel shows, one call steps from the comment card back to the options card
     * and another hides the panel; with no panel shown it posts a GymUpdateEvent instead.
     */
    @Subscribe
    public void onBackPressedEvent(LoginEvent loginEvent) {
        if (rlReport.isShown()) {

            if (cvReportComment.isShown()) {
                cvReportComment.setVisibility(View.INVISIBLE);
                cvReportOptions.setVisibility(View.VISIBLE);
            } else {
                rlReport.setVisibility(View.INVISIBLE);
            }

        } else {
            EventBus.getDefault().post(new GymUpdateEvent());
        }
    }

    /**
     * Returns the report and image views to their starting state and shows the map again.
     */
    @Subscribe
    public void reportedSuccessfully(SettingsEvent settingsEvent) {
        DialogUtils.showToast(getContext(), getString(R.string.reported_successfully));
        rlMarkeableContainer.setVisibility(View.INVISIBLE);
        cvReportComment.setVisibility(View.INVISIBLE);
        cvReportOptions.setVisibility(View.VISIBLE);
        rlReport.setVisibility(View.INVISIBLE);
        rlMapContainer.setVisibility(View.VISIBLE);

    }

    @Subscribe(sticky = true)
    public void gotLocationEvent(LocationEvent locationEvent) {

        // Removing the sticky event first keeps the same fix from being replayed when the fragment
        // registers again in onStart.
        EventBus.getDefault().removeStickyEvent(locationEvent);
        Location location = locationEvent.getLocation();
        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());
        Timber.e("Got Location... LAT: %s , LNG: %s", lat, lng);
        locationPrefs.setUserCurrentLat(lat);
        locationPrefs.setUserCurrentLong(lng);
        locationPrefs.setFromMock(locationEvent.isFromMock());
        lastLocation = location;

        // Animation initial position
        float zoom = map != null ? map.getCameraPosition().zoom : 15;
        // The camera keeps its current zoom only above 15: 12 becomes 15, 17 stays 17, and with no
        // map the value is 15.
        if (!(zoom > 15)) {
            zoom = 15;
        }

        if (map != null) {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            map.animateCamera(cameraUpdate);
        }

        // Each fix drives at most one action, in this order; a world request comes first, so a gym
        // or pokestop tapped while one is waiting is placed at the following fix.
        if (awaitingFirstLocation) {
            awaitingFirstLocation = false;
            requestLocation(location);
        } else if (pendingGym) {
            pendingGym = false;
            addGymAt(location);
        } else if (pendingPokestop) {
            pendingPokestop = false;
            addPokestopAt(location);
        }

    }


    @Subscribe
    public void objectExistsEvent(QueryEvent query) {
        // Stops the progress and shows a toast built from the query text of the event.
        progressButton.hideProgress();
        DialogUtils.showToast(getContext(), getString(R.string.object_exists, query.getQuery()));
    }

    @Subscribe
    public void reportedAlready(ProfileEvent profileEvent) {
        DialogUtils.showToast(getContext(), getString(R.string.reported_already));
    }

    @Subscribe(sticky = true)
    public void gotEmAllEvent(WorldEvent worldEvent) {
        // Before the map is ready the event stays sticky, and onMapReady loads it.
        if (map == null) {
            return;
        }
        progressButton.hideProgress();
        EventBus.getDefault().removeStickyEvent(worldEvent);

        // Notify app a pokemons request did finish.
        EventBus.getDefault().post(new PokemonSpawnEvent());
        // The map's markers and the cluster view's are both cleared before loadWorld rebuilds the
        // lookup maps, so no marker from the previous world stays.
        map.clear();
        markerManager.clearMarkers();

        loadWorld(worldEvent.getWorld());
    }


    @Subscribe
    public void retrofitFailedEvent(AppStarter appStarter) {
        this.progressButton.hideProgress();
    }

    /**
     * MAIN thread mode delivers this on the UI thread, where it shows a toast and adds a map
     * marker; the distance is computed in km from lastLocation by AppUtils.distanceKm before the
     * marker is placed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newWildPokemonAround(WildPokemonEvent wildPokemonEvent) {
        DialogUtils.showToast(getActivity(), getString(R.string.new_pokemon_around));

        WildPokemon wildPokemon = wildPokemonEvent.getPokemon();

        int id = ResourceHelper.getDrawableId(getContext(), "info_" + String.valueOf(wildPokemon.getPokemon().getId()));

        wildPokemon.setDistance(AppUtils.distanceKm(lastLocation.getLatitude(), lastLocation.getLongitude(), wildPokemon.getLatitude(), wildPokemon.getLongitude(), 0));
        wildPokemon.setDrawable(id);

        addMarkeableToMap(wildPokemon);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 69:
                // Only the first result is checked; a cancelled request has none. When it is
                // granted, the location client connects here instead of in onStart.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionHelper.showRationaleDialog();
                } else {
                    scanController.connect();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request code 5000 an OK result starts location updates; any other result only shows
        // a toast.
        if (requestCode == 5000) {
            if (resultCode == Activity.RESULT_OK) {
                this.scanController.requestLocationUpdates();
            } else {
                DialogUtils.showToast(getActivity(), "We cant catch em all!");
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (permissionHelper.checkAndRequest()) {
            this.scanController.connect();
        }
        // Subscribing here means sticky events posted while stopped, such as a location fix or a
        // world, are delivered on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The cluster view, clustering and marker click handler are set before a waiting world is
        // replayed, so its markers go into a map that is already configured.
        this.map = map;
        this.markerManager = new ClusterMapView(this.map);

        // Setup clustering
        setupClustering();

        // Marker click handling
        this.map.setOnMarkerClickListener(new MarkerClickListener(this));

        // A world that came before the map
        WorldEvent pendingWorld = EventBus.getDefault().getStickyEvent(WorldEvent.class);
        if (pendingWorld != null) {
            gotEmAllEvent(pendingWorld);
        }
    }

    /**
     * Scale falls linearly from 2.8 at zoom 7 to 1.8 at zoom 17.3 and is clamped outside that
     * range; zoom 12 gives 2.8 + 5 / -10.3 ≈ 2.31.
     */
    final float getMarkerScale() {

        float gMapZoom = map.getCameraPosition().zoom;
        float scale;
        if (gMapZoom >= 17.3f) {
            scale = 1.8f;
        } else if (gMapZoom <= 7.0f) {
            scale = 2.8f;
        } else {
            scale = 2.8f + (gMapZoom - 7.0f) / (7.0f - 17.3f);
        }
        return scale;

    }

    /**
     * Radius falls linearly from 150 at zoom 7.333 to 0 at zoom 10 and is clamped outside; zoom
     * 8.5 gives 150 - (-1.167 × 150 / -2.667) ≈ 84.36, cut to 84 by the int cast.
     */
    private int getClusterRadius() {
        int defaultRadius;

        if (map.getCameraPosition().zoom >= 10f) {
            defaultRadius = 0;
        } else if (map.getCameraPosition().zoom <= 7.333f) {
            defaultRadius = 150;
        } else {
            defaultRadius = (int) (150.0f - (7.333f - map.getCameraPosition().zoom) * 150.0f / (7.333f - 10f));
        }

        return defaultRadius;
    }

    /**
     * The first call creates settings that add markers dynamically with the current radius and
     * installs them with PokeballIconProvider; later calls only update the radius, and only at
     * zoom 13 or below.
     */
    final void setupClustering() {
        if (this.clusterSettings == null) {
            this.clusterSettings = new ClusteringSettings();
            this.clusterSettings.addMarkersDynamically(true);
            this.clusterSettings.clusterSize(this.getClusterRadius());

            final PokeballIconProvider iconProvider = new PokeballIconProvider(this);
            this.map.setClustering(this.clusterSettings.clusterOptionsProvider(iconProvider));
        } else {
            final float zoom = map.getCameraPosition().zoom;
            if (!(zoom > 13.0f)) {
                this.clusterSettings.clusterSize(this.getClusterRadius());
            }
        }
    }

}
