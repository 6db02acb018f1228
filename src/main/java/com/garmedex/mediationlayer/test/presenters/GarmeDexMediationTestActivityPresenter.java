/*
 * Drives a mediation test screen: it lists the supported networks as sorted ItemTest rows, lets
 * the user initialize the mediation SDK, fetch providers and show ads per row, and keeps row
 * status in sync with the banner, interstitial and rewarded adapters. setUp must run before
 * onViewReady, since building rows reads those adapters and the remote mediations. bind registers
 * an SDK listener, forces logging on and routes Logger output to the view's console; unbind
 * reverses each step and restores the saved logging flag. Status changes funnel into updateLoaded,
 * which recomputes all rows and pushes the same list back to the view.
 */
package com.garmedex.mediationlayer.test.presenters;

import android.app.Activity;
import android.view.View;

import com.garmedex.mediationlayer.GarmeDexMediation;
import com.garmedex.mediationlayer.GarmeDexMediationBannerView;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.delegates.GarmeDexMediationListener;
import com.garmedex.mediationlayer.mediationadapters.BannerMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.RewardedMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.mediationadapters.models.Mediations;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.LMLProviderStatus;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.test.ReflectionTest;
import com.garmedex.mediationlayer.test.adapters.ItemTestAdapter;
import com.garmedex.mediationlayer.test.base.BasePresenter;
import com.garmedex.mediationlayer.test.base.BaseView;
import com.garmedex.mediationlayer.test.models.ItemTest;
import com.garmedex.mediationlayer.test.models.ItemTestBuilder;
import com.garmedex.mediationlayer.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GarmeDexMediationTestActivityPresenter extends BasePresenter<GarmeDexMediationTestActivityPresenter.Contract> {
	
	/**
	 * Operations the screen implements; the presenter reaches them through getView, so calls made
	 * while unbound go to the fallback view.
	 */
	public interface Contract extends BaseView {
		void setTitle(String title);
		void setInitVisibility(int visibility);
		void setFetchEnabled(boolean enable);
		void setFetchVisibility(int visibility);
		void updateList(List<ItemTest> itemTestList);
		void logToConsole(String log, boolean isGarmeDexEvent);
		void onInitialized(boolean isSuccess);
		GarmeDexMediationBannerView getBannerView();
	}
	
	/**
	 * The Logger state captured at bind, restored at unbind after logging was forced on.
	 */
	private boolean logging;
	private boolean autoStart;
	private boolean autoFetch;
	private String appId;
	private String lastLog = "";
	private BannerMediationAdapter bannerMediationAdapter;
	private InterstitialMediationAdapter interstitialMediationAdapter;
	private RewardedMediationAdapter rewardedMediationAdapter;
	private Mediations remoteMediations;
	
	/**
	 * Rows shown on screen, sorted by display name; positions passed to the click handlers index
	 * into this list, not into the adapters.
	 */
	private final List<ItemTest> list = new ArrayList<>();
	
	private final GarmeDexMediationListener garmeDexMediationListener = new GarmeDexMediationListener() {
		@Override
		public void onInit(boolean success) {
			// A failed init changes nothing here, leaving the init control as it was.
			if (success) {
				getView().setInitVisibility(View.GONE);
				getView().setFetchVisibility(View.VISIBLE);
				
				// Init may have filled the adapters, so rows are refreshed before the view is
				// told; fetching is not started from here.
				updateLoaded();
				
				getView().onInitialized(true);
			}
		}
		
		@Override
		public void onMediationTypeLoad(MediationType type) {
			// Any format finishing a load triggers a refresh of every row rather than just the
			// affected one.
			updateLoaded();
		}
	};
	
	@Override
	public void bind(Contract view) {
		super.bind(view);
		
		GarmeDexMediationObject.INSTANCE.addListener(garmeDexMediationListener);
		
		// Saved before the next line overrides it, otherwise unbind could not restore the earlier
		// setting.
		logging = Logger.INSTANCE.isLogging();
		
		GarmeDexMediationObject.INSTANCE.setLogging(true);
		Logger.INSTANCE.setListener(debugLogListener);
	}
	
	@Override
	public void unbind() {
		super.unbind();
		
		GarmeDexMediationObject.INSTANCE.removeListener(garmeDexMediationListener);
		GarmeDexMediationObject.INSTANCE.setLogging(logging);
		Logger.INSTANCE.clearListener();
	}
	
	public void setUp(String appId,
					  boolean autoStart,
					  boolean autFetch,
					  Mediations remoteMediations,
					  BannerMediationAdapter bannerMediationAdapter,
					  InterstitialMediationAdapter interstitialMediationAdapter,
					  RewardedMediationAdapter rewardedMediationAdapter) {
		this.appId = appId;
		this.autoStart = autoStart;
		this.autoFetch = autFetch;
		this.remoteMediations = remoteMediations;
		this.bannerMediationAdapter = bannerMediationAdapter;
		this.interstitialMediationAdapter = interstitialMediationAdapter;
		this.rewardedMediationAdapter = rewardedMediationAdapter;
	}
	
	/**
	 * Sets the title, rebuilds the rows, then either shows the fetch controls (fetching at once
	 * when autoFetch is set), initializes the SDK when autoStart is set, or logs that init is
	 * pending and shows the init control.
	 */
	public void onViewReady(final Activity activity) {
		getView().setTitle(String.format("GarmeDexMediation version %1$s", GarmeDexMediationObject.INSTANCE.getVersion()));
		
		createList();
		
		if (GarmeDexMediationObject.INSTANCE.isInitialized()) {
			getView().setInitVisibility(View.GONE);
			getView().setFetchVisibility(View.VISIBLE);

			updateLoaded();
			
			if (autoFetch) {
				initFetching(activity);
			}
		}
		else {
			if (autoStart) {
				if (!GarmeDexMediationObject.INSTANCE.isInitialized()) {
					initMediation(activity);
				}
			}
			else {
				getView().logToConsole("GarmeDexMediation hasn't been initialized yet", true);
				getView().setInitVisibility(View.VISIBLE);
			}
		}
	}
	
	public void initMediation(Activity activity) {
		// All formats, as GarmeDexMediation.init(activity, key) requests them, so every row gets its
		// adapters.
		GarmeDexMediation.init(activity, appId);
	}
	
	public void initAutoFetching(Activity activity) {
		if (autoFetch) {
			initFetching(activity);
		}
	}
	
	/**
	 * Requires setUp to have supplied all three adapters; each adapter's providers are processed
	 * in turn.
	 */
	public void initFetching(Activity activity) {
		fetchAllProviders(activity, bannerMediationAdapter.getItems());
		fetchAllProviders(activity, interstitialMediationAdapter.getItems());
		fetchAllProviders(activity, rewardedMediationAdapter.getItems());
	}
	
	public void onMediationClick(final Activity activity, final int itemPosition, final int viewId) {
		// itemPosition indexes the sorted row list; the row's id then selects providers by name
		// within the adapter chosen by viewId.
		final ItemTest itemTest = list.get(itemPosition);
		
		switch(viewId) {
			case ItemTestAdapter.MODE_BANNER:
				show(activity, bannerMediationAdapter.getItems(), itemTest.getName());
				break;
			case ItemTestAdapter.MODE_INTERSTITIAL:
				show(activity, interstitialMediationAdapter.getItems(), itemTest.getName());
				break;
			case ItemTestAdapter.MODE_REWARDED:
				show(activity, rewardedMediationAdapter.getItems(), itemTest.getName());
				break;
			default:
				break;
		}
	}
	
	public void onMediationFetchClick(final Activity activity, final int itemPosition) {
		// Positions past the end are ignored; each of the three adapters then fetches at most its
		// first provider with the row's id.
		if (itemPosition < list.size()) {
			final ItemTest itemTest = list.get(itemPosition);
			
			Logger.INSTANCE.d("Fetching " + MediationNames.convertMediationIntToStringName(itemTest.getName()));
			
			fetchSelectedMediation(activity, bannerMediationAdapter.getItems(), itemPosition);
			fetchSelectedMediation(activity, interstitialMediationAdapter.getItems(), itemPosition);
			fetchSelectedMediation(activity, rewardedMediationAdapter.getItems(), itemPosition);
		}
	}
	
	private <MEDIATION extends Provider> void fetchAllProviders(final Activity activity, List<MEDIATION> list) {
		if (list != null) {
			// runOnUiThread runs the task at once on the UI thread and queues it otherwise, so
			// when called off the UI thread the button is re-enabled before the queued loads run.
			getView().setFetchEnabled(false);

			for (final MEDIATION provider : list) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Ready providers are only logged and refreshed; others, banners included,
						// are asked to load.
						if (provider.getProviderStatus() == LMLProviderStatus.Ready) {
							lastLog = "Load: " + provider.getType() + " " +
									MediationNames.convertMediationIntToStringName(provider.getName()) + " true";

							Logger.INSTANCE.d(lastLog);

							updateLoaded();
						} else {
							provider.load(activity);
						}
					}
				});
			}

			getView().setFetchEnabled(true);
		}
	}
	
	private void createList() {
		list.clear();
		
		int[] mediationNames = MediationNames.getMediationNames();
		
		for (int mediationName : mediationNames) {
			// These seven ids are left off the screen; every other id from MediationNames becomes
			// a row.
			if (mediationName != MediationNames.MEDIATION_GARMEDEX && mediationName != MediationNames.MEDIATION_CUSTOMCAMPAIGN &&
					mediationName != MediationNames.MEDIATION_INMOBI && mediationName != MediationNames.MEDIATION_STARTAPP
					&& mediationName != MediationNames.MEDIATION_AMAZONADS && mediationName != MediationNames.MEDIATION_SMART &&
					mediationName != MediationNames.MEDIATION_SPOTX) {

				list.add(createItemTest(mediationName));
			}
		}
		
		// Sorts through ItemTest.compareTo, so rows appear in display-name order and positions
		// follow that order.
		Collections.sort(list);
		
		getView().updateList(list);
	}
	
	private ItemTest createItemTest(int name) {
		// Casts the bound view to Activity to get an application context for the version lookup,
		// so the view must be an Activity; premium is set false and the video flags keep their
		// defaults.
		return new ItemTestBuilder().setName(name).setHumanReadableName(MediationNames.convertMediationIntToStringName(name))
				.setVersion(ReflectionTest.getVersionFromClass(MediationNames.convertMediationIntToClassMain(name), ((Activity) getView()).getApplicationContext()))
				.setAvailable(ReflectionTest.getHasDependenciesFromClass(MediationNames.convertMediationIntToClassMain(name)))
				.setHasDashboardInfo(checkIfHasDashboardInfo(name)).setPremium(false)
				.setHasBanner(isContains(bannerMediationAdapter, name)).setHasInterstitial(isContains(interstitialMediationAdapter, name))
				.setHasRewarded(isContains(rewardedMediationAdapter, name))
				.setLoadedBanner(isLoaded(bannerMediationAdapter, name)).setLoadedInterstitial(isLoaded(interstitialMediationAdapter, name))
				.setLoadedRewarded(isLoaded(rewardedMediationAdapter, name))
				.createItemTest();
	}
	
	/**
	 * Overwrites every row's status from the current adapters and config and marks each row
	 * initialized, so repeated calls simply recompute the same state.
	 */
	public void updateLoaded() {
		for (ItemTest itemTest : list) {
			final int name = itemTest.getName();

			itemTest.setInit(true);
			itemTest.setHasDashboardInfo(checkIfHasDashboardInfo(name));
			itemTest.setHasBanner(isContains(bannerMediationAdapter, name));
			itemTest.setHasInterstitial(isContains(interstitialMediationAdapter, name));
			itemTest.setHasRewarded(isContains(rewardedMediationAdapter, name));
			itemTest.setLoadedBanner(isLoaded(bannerMediationAdapter, name));
			itemTest.setLoadedInterstitial(isLoaded(interstitialMediationAdapter, name));
			itemTest.setLoadedRewarded(isLoaded(rewardedMediationAdapter, name));
		}
		
		getView().updateList(list);
	}

	/**
	 * An id counts as having dashboard info when it appears in any of the four remote config
	 * lists; for example id 7 present only among interstitial configs yields true.
	 */
	private boolean checkIfHasDashboardInfo(int name) {
		List<Config> configList = getAllRemoteMediations();
		if (configList.size() == 0) {
			// fall back to the mediations held privately by the mediation object
			try {
				final GarmeDexMediationObject garmeDexMediationObject = GarmeDexMediationObject.INSTANCE;

				final Field field = garmeDexMediationObject.getClass().getDeclaredField("remoteMediations");
				field.setAccessible(true);
				// Replaces the presenter's copy so later calls reuse it; if the field is missing
				// or unreadable the exception is swallowed and the list stays empty, giving false.
				remoteMediations = (Mediations) field.get(garmeDexMediationObject);

				configList = getAllRemoteMediations();
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
			}
		}
		
		for (Config config : configList) {
			if (config.getName() == name)
				return true;
		}

		return false;
	}
	
	/**
	 * Concatenates banner, interstitial, video and rewarded video configs, so an id configured for
	 * several formats appears several times; this needs remoteMediations to be set.
	 */
	private List<Config> getAllRemoteMediations() {
		List<Config> mediationsList = new ArrayList<>();
		
		mediationsList.addAll(remoteMediations.getMediationBanners());
		mediationsList.addAll(remoteMediations.getMediationInterstitials());
		mediationsList.addAll(remoteMediations.getMediationVideos());
		mediationsList.addAll(remoteMediations.getMediationRewardedVideos());
		
		return mediationsList;
	}
	
	/**
	 * True when any provider in the adapter has the id, regardless of its status.
	 */
	private <MEDIATION extends Provider> boolean isContains(MediationAdapter<MEDIATION> mediationAdapter, int name) {
		List<MEDIATION> list = mediationAdapter.getItems();
		
		for (MEDIATION mediation : list) {
			if (mediation.getName() == name)
				return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the loaded flag of the first provider that has the id and is Ready; matching
	 * providers in other states are skipped, and no match gives false.
	 */
	private <MEDIATION extends Provider> boolean isLoaded(MediationAdapter<MEDIATION> mediationAdapter, int name) {
		List<MEDIATION> list = mediationAdapter.getItems();
		
		for (MEDIATION mediation : list) {
			if (mediation.getName() == name && mediation.getProviderStatus() == LMLProviderStatus.Ready) {
				return mediation.isLoaded();
			}
		}
		
		return false;
	}
	
	/**
	 * Stops after the first provider whose name equals the row's id, so later providers with the
	 * same id in one adapter are not fetched.
	 */
	private <MEDIATION extends Provider> void fetchSelectedMediation(final Activity activity, List<MEDIATION> list, int position) {
		if (position < this.list.size()) {
			for (final MEDIATION mediation : list) {
				if (mediation.getName() == this.list.get(position).getName()) {
					internalFetchingSelectedMediation(activity, mediation);
					return;
				}
			}
		}
	}
	
	private <MEDIATION extends Provider> void internalFetchingSelectedMediation(final Activity activity, final MEDIATION mediation) {
		if (activity != null && mediation != null) {
			getView().setFetchEnabled(false);

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mediation.getProviderStatus() == LMLProviderStatus.Ready) {
						lastLog = "Load: " + mediation.getType() + " " +
								MediationNames.convertMediationIntToStringName(mediation.getName()) + " true";

						Logger.INSTANCE.d(lastLog);

						updateLoaded();
					} else if (mediation.getType() != MediationType.BANNER) {
						mediation.load(activity);
					}
				}
			});

			getView().setFetchEnabled(true);
		}
	}
	
	/**
	 * Banner providers with the id are shown into the view's banner view whatever their status,
	 * and any Ready provider with the id is also given show(activity, "TEST"), so a Ready banner
	 * receives both calls.
	 */
	private <MEDIATION extends Provider> void show(Activity activity, List<MEDIATION> list, int name) {
		if (activity != null) {
			for (final MEDIATION mediation : list) {
				if (mediation.getName() == name && mediation instanceof BannerProvider) {
					((BannerProvider) mediation).show(getView().getBannerView(), "TEST");
				}

				if (mediation.getName() == name && mediation.getProviderStatus() == LMLProviderStatus.Ready) {
					mediation.show(activity, "TEST");
				}
			}
		}
	}
	
	/**
	 * Forwards each debug line from Logger to the view console flagged as a mediation event;
	 * installed at bind and cleared at unbind.
	 */
	private final Logger.LoggerDelegate debugLogListener = new Logger.LoggerDelegate() {
		@Override
		public void d(String log) {
			getView().logToConsole(log, true);
		}
	};
}
