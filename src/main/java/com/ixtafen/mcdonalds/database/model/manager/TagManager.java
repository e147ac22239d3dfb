/*
 * Keeps the user's tag set in a local store and the last set the server accepted in a remote
 * store, and pushes the difference between them to the VMob consumer service. Each add or delete
 * writes the local store and schedules a debounced sync two seconds later. The sync reads both
 * stores on a single background executor, then computes the diff on the main looper. refreshTags
 * pushes pending changes before pulling the server list. The pulled list overwrites both stores,
 * and repairTags then restores the version tag and the enabled/disabled setting tags.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;

import com.google.android.gcm.GCMRegistrar;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback.SuccessException;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.tag.Tag;
import com.ixtafen.mcdonalds.database.model.facade.TagFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class TagManager {
	/**
	 * Key in the JSON returned by updateAppSettings; GCM_ENABLED is its companion key.
	 */
	public final static String GPS_ENABLED = "gpsEnabled";

	public final static String GCM_ENABLED = "gcmEnabled";

	@Inject
	@ApplicationContext
	Context context;
	
	@Inject
	@Named("vmob_manager")
	MDVMobManager vmobManager;
	
	@Inject
	@Named("local_tag_facade")
	TagFacade localTagFacade;
	
	/**
	 * Holds the tags last confirmed by the server and is the base of each diff; the local store is
	 * the wanted state.
	 */
	@Inject
	@Named("remote_tag_facade")
	TagFacade remoteTagFacade;

	/**
	 * Tags whose name contains this text, in any case, are treated as version tags by
	 * updateVersionTag.
	 */
	private static final String VERSION_PREFIX = "AppNbr";
	/**
	 * Static and single-threaded, so store reads, default setup and repairTags run one at a time
	 * in submission order across every instance.
	 */
	private static Executor processingService = Executors.newSingleThreadExecutor();
	private static Handler mainThreadHandler = new Handler(Looper.getMainLooper());

	@Inject
	public TagManager() {}
	
	/**
	 * Passes no callback, so a burst of adds and deletes within two seconds ends in one sync.
	 */
	public void addTag(Tag tag) {
		Log.v("TAG", "Add tag : " + tag.name);
		localTagFacade.insert(context, tag);
		delayedSynchronizeTags(null);
	}

	public void deleteTag(Tag tag) {
		Log.v("TAG", "Remove tag : " + tag.name);
		localTagFacade.deleteTag(context, tag);
		delayedSynchronizeTags(null);
	}

	/**
	 * Checks the local store only, so a tag still waiting for its sync already counts as existing.
	 */
	public boolean tagExists(Tag tag) {
		return localTagFacade.exist(context, tag);
	}
	
	public void updateVersionTag() {
		// The dots are removed before formatting, so "2.13.1" is passed as "2131" into the
		// tag_version resource.
		String tagVersion = context.getString(R.string.tag_version, "2.13.1".replace(".", ""));
		boolean foundCorrectVersion = false;
		//Cleanup old tags
		for (Tag tag : localTagFacade.query(context, "name COLLATE NOCASE LIKE ?" , new String[]{"%" + VERSION_PREFIX + "%"}, null)) {
			// Every version-like tag with a different name is removed; if none matches exactly,
			// the current one is added below.
			if (!tagVersion.equals(tag.getName())) {
				deleteTag(tag);
			} else foundCorrectVersion = true;
		}

		if (!foundCorrectVersion) {
			//Add newest version
			addTag(Tag.createFromTagName(tagVersion));
		}
	}
	
	public void addStaticTag(int resourceStringId) {
		Tag tag = Tag.createFromTagName(context.getString(resourceStringId));
		addTag(tag);
	}
	
	public void deleteStaticTag(int resourceStringId) {
		Tag tag = Tag.createFromTagName(context.getString(resourceStringId));
		deleteTag(tag);
	}
	
	public void deleteStaticTag(String resourceString) {
		Tag tag = Tag.createFromTagName(resourceString);
		deleteTag(tag);
	}
	
	/**
	 * The named tag is present exactly when enabled is true; nothing is done to any opposite tag.
	 */
	public void setStaticTag(int resourceStringIdEnabled, boolean enabled) {
		if (enabled) {
			addStaticTag(resourceStringIdEnabled);
		} else { 
			deleteStaticTag(resourceStringIdEnabled);
		}
	}
	
	/**
	 * A disabled id of 0 means there is no opposite tag; otherwise exactly one of the pair is
	 * kept.
	 */
	public void setSwitchStaticTag(int resourceStringIdEnabled, int resourceStringIdDisabled, boolean enabled) {
		if (enabled) {
			addStaticTag(resourceStringIdEnabled);
			if (resourceStringIdDisabled != 0) {
				deleteStaticTag(resourceStringIdDisabled);
			}
		} else { 
			deleteStaticTag(resourceStringIdEnabled);
			if (resourceStringIdDisabled != 0) {
				addStaticTag(resourceStringIdDisabled);
			}
		}
	}
	
	public boolean staticTagExists(int resourceStringId) {
		Tag tag = Tag.createFromTagName(context.getString(resourceStringId));
		return tagExists(tag);
	}
	
	public boolean staticTagExists(String tag) {
		Tag tagObject = Tag.createFromTagName(tag);
		return tagExists(tagObject);
	}
	
	/**
	 * A failed push reports failure and skips the pull, so unsent local changes are not
	 * overwritten by the server list.
	 */
	public void refreshTags(final SuccessException callback) {
		synchronizeTags(new SuccessException() {
			@Override
			public void completion(boolean success, Exception exception) {
				if (success) {
					loadTagsOnline(callback);
				} else MDCallback.handleCallback(callback, success, exception);
			}
		});
	}
	
	/**
	 * Defaults are written only when both stores are empty; runnable is posted to the main thread
	 * in every case.
	 */
	public void updateDefaultTags(final Runnable runnable) {
		processingService.execute(new Runnable() {
			@Override
			public void run() {
				List<Tag> localTags = localTagFacade.getAll(context);
				List<Tag> remoteTags = remoteTagFacade.getAll(context);
				if (localTags.size() == 0 && remoteTags.size() == 0) {
					localTagFacade.replaceTags(context, getDefaultTags());
					remoteTagFacade.replaceTags(context, getDefaultTags());
				}
				mainThreadHandler.post(runnable);
			}
		});
	}

	/**
	 * Reads the local store on the calling thread. An empty store gets the defaults, otherwise
	 * each of the seven settings is forced to its disabled tag.
	 */
	public void initDefaultTags(final SuccessException handler) {
		List<Tag> localTags = localTagFacade.getAll(context);
		if (localTags.size() == 0) {
			localTagFacade.replaceTags(context, getDefaultTags());
		} else {
			if (tagExists(getTag(R.string.appSettingsGPSEnabled))) deleteStaticTag(R.string.appSettingsGPSEnabled);
			addStaticTag(R.string.appSettingsGPSDisabled);
			if (tagExists(getTag(R.string.appSettingsPushMessageEnabled))) deleteStaticTag(R.string.appSettingsPushMessageEnabled);
			addStaticTag(R.string.appSettingsPushMessageDisabled);

			if (tagExists(getTag(R.string.offerSettingsVegetarianEnabled))) deleteStaticTag(R.string.offerSettingsVegetarianEnabled);
			addStaticTag(R.string.offerSettingsVegetarianDisabled);
			if (tagExists(getTag(R.string.offerSettingsPersonalOffersEnabled))) deleteStaticTag(R.string.offerSettingsPersonalOffersEnabled);
			addStaticTag(R.string.offerSettingsPersonalOffersDisabled);

			if (tagExists(getTag(R.string.pushSettingsGeoMessageEnabled))) deleteStaticTag(R.string.pushSettingsGeoMessageEnabled);
			addStaticTag(R.string.pushSettingsGeoMessageDisabled);
			if (tagExists(getTag(R.string.pushSettingsOfferMessageEnabled))) deleteStaticTag(R.string.pushSettingsOfferMessageEnabled);
			addStaticTag(R.string.pushSettingsOfferMessageDisabled);
			if (tagExists(getTag(R.string.pushSettingsLoyaltyMessageEnabled))) deleteStaticTag(R.string.pushSettingsLoyaltyMessageEnabled);
			addStaticTag(R.string.pushSettingsLoyaltyMessageDisabled);
		}

		// The handler is reached only through the debounced sync, after about two seconds.
		delayedSynchronizeTags(handler);
	}
	
	private void loadTagsOnline(final SuccessException callback) {
		vmobManager.getVMob().getConsumerManager().getTags(new VMob.ResultCallback<List<String>>() {
			@Override
			public void onSuccess(List<String> response) {
				try {
					List<Tag> tags = parseTags(response);
					// Both stores then hold the same set, so the next diff is empty until
					// repairTags or a caller changes the local store.
					remoteTagFacade.replaceTags(context, tags);
					localTagFacade.replaceTags(context, tags);
					// repairTags runs asynchronously, so the success callback below can fire
					// before the repair finishes.
					repairTags();
					MDCallback.handleCallback(callback, true, null);
				} catch (JSONException e) {
					MDCallback.handleCallback(callback, false, e);
				}
			}

			@Override
			public void onFailure(VMobException exception) {
				MDCallback.handleCallback(callback, false, exception);
			}
		});
	}
	
	/**
	 * Debounce window in milliseconds.
	 */
	private static final int synchronizeDelay = 2000;

	/**
	 * Token of the newest delayed sync request; a scheduled run syncs only if its own token is
	 * still the newest.
	 */
	static double staticRandomIdentifier = 0;

	// Only the last request within the delay window actually synchronizes
	public void delayedSynchronizeTags(final SuccessException callback) {
		final double randomIdentifier = Math.random();
		staticRandomIdentifier = randomIdentifier;
		mainThreadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (staticRandomIdentifier == randomIdentifier) {
					synchronizeTags(callback);
				} else {
					// A superseded request still reports success, although only the newest request
					// actually syncs.
					MDCallback.handleCallback(callback, true, null);
				}
			}
		}, synchronizeDelay);
	}
	
	/**
	 * Store reads happen on the executor, and the diff and the server call happen on the main
	 * thread.
	 */
	private void synchronizeTags(final SuccessException callback) {
		processingService.execute(new Runnable() {
			@Override
			public void run() {
				final List<Tag> localTags = localTagFacade.getAll(context);
				final List<Tag> remoteTags = remoteTagFacade.getAll(context);
				
				mainThreadHandler.post(new Runnable() {
					@Override
					public void run() {
						List<Tag> savedLocalTags;
						if (localTags != null) {
							savedLocalTags = localTags;
						} else savedLocalTags = new LinkedList<Tag>();
						List<Tag> savedRemoteTags;
						if (remoteTags != null) {
							savedRemoteTags = remoteTags;
						} else savedRemoteTags = new LinkedList<Tag>();

						// A null list is treated as empty and logged as an error. With an empty
						// remote list, every local tag is sent as an add.
						if (localTags == null || remoteTags == null) {
							Timber.e(new IllegalStateException("Synchronizing with null tags " + (localTags == null) + ", " + (remoteTags == null)));
						}

						synchronizeTagsToVMob(savedLocalTags, savedRemoteTags, callback);
					}
				});
			}
		});
	}
	
	/**
	 * Example: local {A, B} and remote {B, C} give add [A] and remove [C]; if both lists are
	 * empty, nothing is sent and success is reported.
	 */
	private void synchronizeTagsToVMob(final @NonNull List<Tag> localTags, final @NonNull List<Tag> remoteTags, final SuccessException callback) {
		List<String> addTags = tagDifference(localTags, remoteTags);
		List<String> removeTags = tagDifference(remoteTags, localTags);
		
		if (addTags.isEmpty() && removeTags.isEmpty()) {
			MDCallback.handleCallback(callback, true, null);
		} else {
			vmobManager.getVMob().getConsumerManager().updateTags(addTags, removeTags, new VMob.ResultCallback<Void>() {
				@Override
				public void onSuccess(Void result) {
					// The remote store becomes the local snapshot taken before the call, so local
					// changes made since then stay in the next diff.
					remoteTagFacade.replaceTags(context, localTags);
					MDCallback.handleCallback(callback, true, null);
				}
				
				@Override
				public void onFailure(VMobException exception) {
					MDCallback.handleCallback(callback, false, exception);
				}
			});
		}
	}
	
	/**
	 * Returns the names in list1 that are absent from list2, in list1 order. Matching uses
	 * contains, so it depends on Tag equality.
	 */
	private List<String> tagDifference(@NonNull List<Tag> tagList1, @NonNull List<Tag> tagList2) {
		List<String> resultList = new ArrayList<String>();
		for (Tag tag: tagList1) {
			if (!tagList2.contains(tag)) resultList.add(tag.getName());
		}
		return resultList;
	}
	
	/**
	 * Null names from the server are skipped.
	 */
	private List<Tag> parseTags(List<String> data) throws JSONException {
		List<Tag> result = new ArrayList<Tag>();
		for (String tagName: data) {
			if (tagName != null) {
				result.add(Tag.createFromTagName(tagName));
			}
		}
		
		return result;
	}
	
	private Tag getTag(int resourceId) {
		return Tag.createFromTagName(context.getString(resourceId));
	}
	
	/**
	 * The seven disabled setting tags, also used by updateDefaultTags and initDefaultTags.
	 */
	public List<Tag> getDefaultTags() {
		List<Tag> result = new ArrayList<Tag>();
		result.add(getTag(R.string.appSettingsGPSDisabled));
		result.add(getTag(R.string.appSettingsPushMessageDisabled));
		result.add(getTag(R.string.offerSettingsVegetarianDisabled));
		result.add(getTag(R.string.offerSettingsPersonalOffersDisabled));
		result.add(getTag(R.string.pushSettingsGeoMessageDisabled));
		result.add(getTag(R.string.pushSettingsOfferMessageDisabled));
		result.add(getTag(R.string.pushSettingsLoyaltyMessageDisabled));
		return result;
	}
	
	/**
	 * For GPS and push, a disabled tag is only added when the enabled tag is missing and is never
	 * removed here. The other five settings have their disabled tag present exactly when the
	 * enabled tag is absent.
	 */
	public void repairTags() {
		processingService.execute(new Runnable() {
			@Override
			public void run() {
				updateVersionTag();
				if (!localTagFacade.exist(context, getTag(R.string.appSettingsGPSEnabled))) {
					addStaticTag(R.string.appSettingsGPSDisabled);
				}
				if (!localTagFacade.exist(context, getTag(R.string.appSettingsPushMessageEnabled))) {
					addStaticTag(R.string.appSettingsPushMessageDisabled);
				}
				setStaticTag(R.string.offerSettingsPersonalOffersDisabled, !localTagFacade.exist(context, getTag(R.string.offerSettingsPersonalOffersEnabled)));
				setStaticTag(R.string.offerSettingsVegetarianDisabled, !localTagFacade.exist(context, getTag(R.string.offerSettingsVegetarianEnabled)));
				setStaticTag(R.string.pushSettingsOfferMessageDisabled, !localTagFacade.exist(context, getTag(R.string.pushSettingsOfferMessageEnabled)));
				setStaticTag(R.string.pushSettingsGeoMessageDisabled, !localTagFacade.exist(context, getTag(R.string.pushSettingsGeoMessageEnabled)));
				setStaticTag(R.string.pushSettingsLoyaltyMessageDisabled, !localTagFacade.exist(context, getTag(R.string.pushSettingsLoyaltyMessageEnabled)));
			}
		});
	}

	public void updateTagsAfterNotificationVerification(boolean authorized) {
		// Only the enabled tags are switched; repairTags later aligns the matching disabled tags.
		setStaticTag(R.string.pushSettingsGeoMessageEnabled, authorized);
		setStaticTag(R.string.pushSettingsLoyaltyMessageEnabled, authorized);
		setStaticTag(R.string.pushSettingsOfferMessageEnabled, authorized);
	}

	public JSONObject updateAppSettings() throws JSONException {
		JSONObject result = new JSONObject();

		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );

		// Any exception from the device check counts as push being unavailable.
		boolean gcmEnabled = false;
		try {
			GCMRegistrar.checkDevice(context);
			gcmEnabled = true;
		} catch (Exception ignored) {
		}
		setStaticTag(R.string.appSettingsPushMessageEnabled, gcmEnabled);
		setStaticTag(R.string.appSettingsPushMessageDisabled, !gcmEnabled);

		boolean merchantConnected = vmobManager.getToken() != null;

		// Both the enabled and the disabled GPS tag are set, so exactly one of the pair remains.
		setStaticTag(R.string.appSettingsGPSEnabled, gpsEnabled);
		setStaticTag(R.string.appSettingsGPSDisabled, !gpsEnabled);

		result.put(GPS_ENABLED, gpsEnabled);
		result.put(GCM_ENABLED, gcmEnabled);

		return result;
	}
	
	/**
	 * True only after the send tag is set and before the seen tag is added; isFeedbackEnabled uses
	 * the same rule.
	 */
	public boolean isThankYouEnabled() {
		return staticTagExists(R.string.sendThankYou) && !staticTagExists(R.string.seenThankYou);
	}
	
	public boolean isFeedbackEnabled() {
		return staticTagExists(R.string.sendFeedback) && !staticTagExists(R.string.seenFeedback);
	}
	
	
	public void openedCouponBack(final MDCoupon coupon) {
		setCouponTag(coupon, R.string.tag_coupon_back_view);
	}
	
	public void activatedCoupon(final MDCoupon coupon) {
		setCouponTag(coupon, R.string.tag_coupon_activated);
	}
	
	/**
	 * Each product id and each category becomes one tag by formatting the tagName resource. For
	 * example, ids [12, 34] and category "x" give three tags. A null coupon adds nothing.
	 */
	private void setCouponTag(final MDCoupon coupon, int tagName) {
		if (coupon != null) {
			List<Integer> productIds = coupon.getProductIds();
			List<String> tagsToSet = new ArrayList<String>();
			
			if (productIds != null) {
				for (int productId: productIds) {
					tagsToSet.add(Integer.toString(productId));
				}
			}
			
			String[] categories = coupon.getProductCategories();
			if (categories != null) {
				Collections.addAll(tagsToSet, categories);
			}
			
			for (String tag: tagsToSet) {
				// Each addTag schedules its own delayed sync, but only the last one within the
				// window runs.
				addTag(Tag.createFromTagName(context.getString(tagName, tag)));
			}
		}
	}

}
