/*
 * Coordinates the signed-in account. Each public operation calls the remote SDK through
 * MDVMobManager and, on success, updates local state: static tags in TagManager and the stored
 * Profile through ProfileFacade. Login, creation, update, deletion and logout then build a
 * TaskManager from accountSwitchTaskManager and report success only once all its tasks finish.
 * Failures go straight to the callback. validateAccount scores profile completeness out of 100
 * and, when asked, writes the account-complete tag that accountIsCompleteAndVerified reads back.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import android.content.Context;
import android.text.TextUtils;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.consumer.model.Consumer;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.task.SendSocialToken;
import com.ixtafen.mcdonalds.android.task.UpdateCoupons;
import com.ixtafen.mcdonalds.android.task.UpdateFacebookProfile;
import com.ixtafen.mcdonalds.android.task.UpdateGCM;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyCards;
import com.ixtafen.mcdonalds.android.task.UpdateTags;
import com.ixtafen.mcdonalds.android.task.base.RunnableTask;
import com.ixtafen.mcdonalds.android.task.base.TaskManager;
import com.ixtafen.mcdonalds.android.utility.FieldUtility;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.ProfileInfo;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;
import com.ixtafen.mcdonalds.network.model.VerificationEmailModel;
import com.ixtafen.mcdonalds.network.service.VerificationService;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class AccountManager {

  /**
   * Cache key that getProfile uses to look up stored credentials in the application cache
   * repository.
   */
  private static final String CREDENTIALS_IDENTIFIER = "vmobCredentials";
  public static final String UPDATE_ACCOUNT = "update_account";

  Context context;
  MDVMobManager vmobManager;
  MDCouponManager couponManager;
  MDGCMHandler gcmHandler;

  VerificationService verificationService;
  ProfileFacade profileFacade;


  TagManager tagManager;

  /**
   * Score levels on the 0 to 100 scale returned by validateAccount. A profile that earns every
   * weight except FIELD_EMAIL_VERIFIED totals 90.
   */
  public static final int PROFILE_NO_EMAIL = 90;
  public static final int PROFILE_COMPLETED = 100;


  public MDGCMHandler getGcmHandler() {

    return gcmHandler;
  }

  @Inject
  public AccountManager(@ApplicationContext Context context, @Named("vmob_manager") MDVMobManager vmobManager, @Named("coupon_manager") MDCouponManager couponManager, ProfileFacade profileFacade, TagManager tagManager, VerificationService verificationService) {
    this.context = context;
    this.vmobManager = vmobManager;
    this.couponManager = couponManager;
    this.profileFacade = profileFacade;
    this.tagManager = tagManager;
    this.verificationService = verificationService;
    // The handler is built here from the same context and vmobManager rather than injected, so
    // each AccountManager holds its own handler.
    gcmHandler = new MDGCMHandler(context, vmobManager);
  }

  /**
   * Return whether the current active account is complete and verified or not
   */
  public boolean accountIsCompleteAndVerified() {
    // Reads the tag that validateAccount writes when called with setTag. deleteAccount sets this
    // tag to false, while logout leaves it untouched.
    return tagManager.staticTagExists(R.string.tag_account_complete);
  }

  public void login(final String username, final String password, final MDCallback.SuccessException callbackHandler) {
    vmobManager.login(context, username, password, new MDCallback.SuccessException() {
      @Override
      public void completion(boolean success, Exception e) {
        if (success) {
          // Marks the session, then scores the stored profile with the password just entered.
          // Scoring writes the account-complete tag and asks the coupon manager to reload, and
          // both happen before the account-switch tasks run.
          tagManager.setStaticTag(R.string.tag_logged_in, true);
          validateAccount(profileFacade.getProfile(context), password, true);
          TaskManager taskManager = accountSwitchTaskManager(true);
          taskManager.setOnFinishTaskListener(new TaskManager.OnFinishAllTasksListener() {
            @Override
            public void OnFinishAllTask() {
              // The caller hears of success only after every queued task has finished, not when
              // the SDK login returns.
              MDCallback.handleCallback(callbackHandler, true, null);
            }
          });
          taskManager.start(context);
        } else {
          MDCallback.handleCallback(callbackHandler, false, e);
        }
      }
    });
  }

  public void createAccount(final Profile newUser, String password, final MDCallback.SuccessException completionHandler) {

    vmobManager.createAccount(context, newUser, password, new MDCallback.SuccessException() {
      @Override
      public void completion(boolean success, Exception e) {
        if (success) {
          // The local profile is edited only in the finish listener, after all tasks are done. The
          // fields copied from newUser replace whatever the stored profile held at that point.
          TaskManager taskManager = accountSwitchTaskManager(true);
          taskManager.setOnFinishTaskListener(new TaskManager.OnFinishAllTasksListener() {
            @Override
            public void OnFinishAllTask() {

              Profile profile = profileFacade.getProfile(context);
              profile.name = newUser.name;
              profile.surname = newUser.surname;
              profile.email = newUser.email;
              profile.zipcode = newUser.zipcode;
              profile.gender = newUser.gender;
              profile.birthday = newUser.birthday;
              // Marks this as an email-based account, whatever type the stored profile had.
              profile.type = Profile.Type.EMAIL;
              profileFacade.insertProfile(context, profile);

              tagManager.setStaticTag(R.string.tag_logged_in, true);
              // The terms tag is set before validateAccount so its 10 points count. The literal
              // password argument is non-empty, so FIELD_PWD's 10 points also count.
              tagManager.setStaticTag(R.string.tag_terms, true);
              validateAccount(profile, "password", true);
              MDCallback.handleCallback(completionHandler, true, null);
            }
          });
          taskManager.start(context);
        } else {
          MDCallback.handleCallback(completionHandler, false, e);
        }
      }
    });
  }

  /**
   * Fetches the remote consumer, then requires a successful restore of the cached credentials
   * before reporting. The restore's success flag alone decides the outcome, and the ProfileInfo is
   * built from the consumer.
   */
  public void getProfile(final MDCallback.SuccessObjectException<ProfileInfo> completionHandler) {
    vmobManager.getVMob().getConsumerManager().getConsumer(new VMob.ResultCallback<Consumer>() {
      @Override
      public void onSuccess(final Consumer consumer) {
        MDApplication.getCacheRepository().restoreObject(CREDENTIALS_IDENTIFIER, new MDCallback.SuccessObject() {
          @Override
          public void completion(boolean success, Object object) {
            if (success) {
              MDCallback.handleCallback(completionHandler, true, ProfileInfo.getProfileInfo(consumer), null);
            } else {
              // A failed restore is reported with a generic exception, even though the consumer
              // fetch itself succeeded.
              MDCallback.handleCallback(completionHandler, false, null, new Exception("Error"));
            }
          }
        });
      }

      @Override
      public void onFailure(VMobException e) {
        MDCallback.handleCallback(completionHandler, false, null, e);
      }
    });
  }

  public void deleteAccount(final MDCallback.SuccessException completionHandler) {
    vmobManager.deleteAccount(new MDCallback.SuccessException() {
      @Override
      public void completion(boolean success, Exception e) {
        if (success) {
          // Clears the login, completeness, newsletter and terms tags before the local profile is
          // reset.
          tagManager.setStaticTag(R.string.tag_logged_in, false);
          tagManager.setStaticTag(R.string.tag_account_complete, false);
          removeNewsLetterTag();
          removeTermsAgreement();

          // Clean data on local database
          Profile profile = Profile.getAnonymousProfile();

          // Deletes all local profiles and inserts an anonymous one in their place, so the store
          // is not left empty while the account-switch tasks run.
          profileFacade.deleteAll(context);
          profileFacade.insertProfile(context, profile);

          TaskManager taskManager = accountSwitchTaskManager(true);
          taskManager.setOnFinishTaskListener(new TaskManager.OnFinishAllTasksListener() {
            @Override
            public void OnFinishAllTask() {
              MDCallback.handleCallback(completionHandler, true, null);
            }
          });
          taskManager.start(context);

        } else {
          MDCallback.handleCallback(completionHandler, false, e);
        }
      }
    });
  }

  /**
   * Pushes the edited profile to the server first and touches local data only on success, so a
   * failed update leaves the stored profile unchanged.
   */
  public void updateAccount(final Profile updatedProfile, final MDCallback.SuccessException completionHandler) {

    Consumer consumer = new Consumer();
    // The email doubles as the username on the remote consumer.
    consumer.setUserName(updatedProfile.email);
    consumer.setFirstName(updatedProfile.name);
    consumer.setLastName(updatedProfile.surname);
    consumer.setEmailAddress(updatedProfile.email);
    consumer.setDateOfBirth(updatedProfile.birthday);
    // Gender is converted from its stored string form. zipcode and advertisementId are not set
    // directly on the Consumer; they are only copied into the local profile below.
    consumer.setGender(FieldUtility.stringToGender(updatedProfile.gender));
    consumer.setExtendedData(updatedProfile.getExtendedData());

    vmobManager.getVMob().getConsumerManager().updateConsumer(consumer, new VMob.ResultCallback<Void>() {
      @Override
      public void onSuccess(Void aVoid) {
        Profile profile = profileFacade.getProfile(context);
        profile.name = updatedProfile.name;
        profile.surname = updatedProfile.surname;
        profile.birthday = updatedProfile.birthday;
        profile.email = updatedProfile.email;
        profile.gender = updatedProfile.gender;
        profile.zipcode = updatedProfile.zipcode;
        profile.advertisementId = updatedProfile.advertisementId;
        profileFacade.insertProfile(context, profile);
        // Passes the same literal password argument as createAccount, so FIELD_PWD always counts
        // here.
        validateAccount(profile, "password", true);
        TaskManager taskManager = accountSwitchTaskManager(true);
        taskManager.setOnFinishTaskListener(new TaskManager.OnFinishAllTasksListener() {
          @Override
          public void OnFinishAllTask() {
            MDCallback.handleCallback(completionHandler, true, null);
          }
        });
        taskManager.start(context);
      }

      @Override
      public void onFailure(VMobException e) {
        MDCallback.handleCallback(completionHandler, false, e);
      }
    });
  }

  /**
   * The SDK result maps straight onto the callback, with no change to local state.
   */
  public void changePassword(String currentPassword, String newPassword, final MDCallback.SuccessException completionHandler) {
    vmobManager.getVMob().getAuthenticationManager().changePassword(currentPassword, newPassword, new VMob.ResultCallback<Void>() {
      @Override
      public void onSuccess(Void aVoid) {
        MDCallback.handleCallback(completionHandler, true, null);
      }

      @Override
      public void onFailure(VMobException e) {
        MDCallback.handleCallback(completionHandler, false, e);
      }
    });
  }

  /**
   * Returns as soon as the request is queued, because enqueue runs the call asynchronously. No
   * callback is taken from the caller.
   */
  public void verifyEmail(String email) {

    VerificationEmailModel meta = new VerificationEmailModel("App", email, email);

    Call<ResponseBody> call = verificationService.postVerifyEmail(context.getString(R.string.vmob_auth_key), meta, "YOUR_API_KEY");

    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
      }
    });
  }

  public void logout(final MDCallback.SuccessException completionHandler) {
    vmobManager.logout(new MDCallback.SuccessException() {
      @Override
      public void completion(boolean success, Exception e) {
        if (success) {
          tagManager.setStaticTag(R.string.tag_logged_in, false);
          removeNewsLetterTag();
          removeTermsAgreement();
          // Passes false, so UpdateTags is left out of the task list. Unlike deleteAccount, this
          // keeps the account-complete tag and the local profile.
          TaskManager taskManager = accountSwitchTaskManager(false);
          taskManager.setOnFinishTaskListener(new TaskManager.OnFinishAllTasksListener() {
            @Override
            public void OnFinishAllTask() {
              MDCallback.handleCallback(completionHandler, true, null);
            }
          });
          taskManager.start(context);
        } else {
          MDCallback.handleCallback(completionHandler, false, e);
        }
      }
    });
  }

  /**
   * Asks the SDK to send a password reset for email. Local state is not changed on either outcome.
   */
  public void resetPassword(String email, final MDCallback.SuccessException completionHandler) {
    vmobManager.getVMob().getAuthorizationManager().requestPasswordReset(email, new VMob.ResultCallback<Void>() {
      @Override
      public void onSuccess(Void aVoid) {
        MDCallback.handleCallback(completionHandler, true, null);
      }

      @Override
      public void onFailure(VMobException e) {
        MDCallback.handleCallback(completionHandler, false, e);
      }
    });
  }

  private void removeTermsAgreement() {
    tagManager.deleteStaticTag(R.string.tag_terms);
  }

  private void removeNewsLetterTag() {
    tagManager.deleteStaticTag(R.string.tag_newsletter);
  }

  private void removeSwitchesTags() {

    tagManager.deleteStaticTag(R.string.offerSettingsVegetarianEnabled);
    tagManager.deleteStaticTag(R.string.tag_children);
    tagManager.deleteStaticTag(R.string.offerSettingsPersonalOffersEnabled);
    tagManager.deleteStaticTag(R.string.tag_newsletter);
    tagManager.deleteStaticTag(R.string.pushSettingsGeoMessageEnabled);
    tagManager.deleteStaticTag(R.string.pushSettingsOfferMessageEnabled);
    tagManager.deleteStaticTag(R.string.pushSettingsLoyaltyMessageEnabled);
  }

  private void removeInterestTags() {

    for (String tag : context.getResources().getStringArray(R.array.tag_interests)) {
      tagManager.deleteStaticTag(tag);
    }
  }

  /**
   * Builds the task list run after an account change but does not start it; callers attach a
   * finish listener and call start. Tasks are added in this order: UpdateCoupons, UpdateTags when
   * updateTags is true, UpdateLoyaltyCards, UpdateGCM, SendSocialToken, UpdateFacebookProfile, and
   * a final coupon-redeem step.
   */
  private TaskManager accountSwitchTaskManager(boolean updateTags) {
    TaskManager taskManager = new TaskManager();
    taskManager.addTask(new UpdateCoupons(context, true));

    if (updateTags) {
      taskManager.addTask(new UpdateTags(context));
    }

    taskManager.addTask(new UpdateLoyaltyCards(context, true));
    taskManager.addTask(new UpdateGCM(context, true));

    taskManager.addTask(new SendSocialToken(context, true));
    taskManager.addTask(new UpdateFacebookProfile(context, true));
    // Wraps the redeem call as a task so it sits in the same list. Any exception it throws
    // propagates out of execute to the TaskManager.
    taskManager.addTask(new RunnableTask(context, true, "Redeem coupons", new RunnableTask.RunnableTaskInterface() {
      @Override
      public void execute() throws Exception {
        couponManager.activationHandler.redeemAllCoupons();
      }
    }));

    return taskManager;
  }

  /**
   * Scores profile completeness by adding the AccountFieldsProgress weight for each check that
   * passes. Example: name, surname, password, gender, a valid postcode, a valid email and the
   * terms tag, with an underage birthday and an unconfirmed email, gives 10+10+10+10+10+20+10 =
   * 80. With setTag true it also writes the account-complete tag and asks the coupon manager to
   * reload.
   */
  public int validateAccount(Profile userProfile, String pwd, boolean setTag) {

    int percentage = 0;

    Calendar birthdate = Calendar.getInstance();
    // userProfile.birthday must be non-null, because Calendar.setTime throws on null before any
    // scoring happens.
    birthdate.setTime(userProfile.birthday);

    if (!TextUtils.isEmpty(userProfile.name)) {
      percentage += AccountFieldsProgress.FIELD_NAME.progress;
    }

    if (!TextUtils.isEmpty(userProfile.surname)) {
      percentage += AccountFieldsProgress.FIELD_SURNAME.progress;
    }

    if (!TextUtils.isEmpty(pwd)) {
      percentage += AccountFieldsProgress.FIELD_PWD.progress;
    }

    if (!TextUtils.isEmpty(userProfile.gender)) {
      percentage += AccountFieldsProgress.FIELD_GENDER.progress;
    }

    if (FieldUtility.validPostcode(userProfile.zipcode)) {
      percentage += AccountFieldsProgress.FIELD_POSTCODE.progress;
    }

    // Calendar.MONTH is zero-based, so checkMinimumAge receives 0 for January.
    if (FieldUtility.checkMinimumAge(birthdate.get(Calendar.YEAR), birthdate.get(Calendar.MONTH), birthdate.get(Calendar.DATE))) {
      percentage += AccountFieldsProgress.FIELD_BIRTH.progress;
    }

    if (FieldUtility.validEmail(userProfile.email)) {
      percentage += AccountFieldsProgress.FIELD_EMAIL.progress;
    }

    if (tagManager.staticTagExists(R.string.tag_terms)) {
      percentage += AccountFieldsProgress.FIELD_TERMS.progress;
    }

    if (tagManager.staticTagExists(R.string.tag_email_confirmed)) {
      percentage += AccountFieldsProgress.FIELD_EMAIL_VERIFIED.progress;
    }

    if (setTag) {
      // Completeness is all or nothing: a score of 90 sets the tag to false, just as 0 does.
      tagManager.setStaticTag(R.string.tag_account_complete, percentage == 100);
      couponManager.reloadCouponsIfNeeded(true);
    }

    return percentage;
  }

  /**
   * Weights used by validateAccount. The completion check compares against the literal 100, so the
   * weights must keep summing to 100 for any profile to be marked complete.
   */
  enum AccountFieldsProgress {
    FIELD_NAME(10),
    FIELD_SURNAME(10),
    FIELD_EMAIL(20),
    FIELD_PWD(10),
    FIELD_POSTCODE(10),
    FIELD_GENDER(10),
    FIELD_BIRTH(10),

    FIELD_TERMS(10),
    FIELD_EMAIL_VERIFIED(10);


    public int progress;

    AccountFieldsProgress(int progress) {
      this.progress = progress;
    }
  }

}
