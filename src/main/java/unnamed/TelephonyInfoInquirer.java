package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * A helper class that provides functionality of retrieving telephony information, such as
 * the cellular network and SIM card provider names.
 */
public final class TelephonyInfoInquirer {

  private static final LoggerFactory logger =
      LoggerFactory.getLogger("com/google/android/apps/betterbug/util/telephony/TelephonyInfoInquirer");

  private final Context context;
  private final CustomBuild permissions;

  public TelephonyInfoInquirer(@ApplicationContext Context context, CustomBuild permissions) {
    this.context = context;
    this.permissions = permissions;
  }

  /**
   * Returns empty only when both names are empty. Otherwise a missing name is replaced by the
   * default, so one known operator still yields a pair: with network "", SIM "A" and default d,
   * the pair is (d, "A").
   */
  private static Optional<StringPair<String, String>> toOperatorPair(
      String networkOperatorName, String simOperatorName, String defaultOperatorName) {
    if (TextUtils.isEmpty(networkOperatorName) && TextUtils.isEmpty(simOperatorName)) {
      return Optional.empty();
    }
    return Optional.of(
        new StringPair<>(
            true == TextUtils.isEmpty(networkOperatorName)
                ? defaultOperatorName
                : networkOperatorName,
            true == TextUtils.isEmpty(simOperatorName)
                ? defaultOperatorName
                : simOperatorName));
  }

  /**
   * Returns List of pairs of cellular network operator name and SIM operator name from telephony
   * information.
   *
   * <p>If there are no results from system providers, uses stored preference value. And if both
   * do not have any values, returns a list with one pair containing the default operator name.
   *
   * @return a list of network and SIM operator name pairs.
   */
  public List<StringPair<String, String>> getNetworkSimOperators() {
    // The system is asked first. Stored preferences are read only when the system gives no pair,
    // so a readable SIM always wins over older stored data.
    List<StringPair<String, String>> networkSimOperators = getNetworkSimOperatorsFromSystem();
    // When there is at least a pair of results, we refresh the preference storage to
    // include the latest SIM information for future usage.
    if (networkSimOperators.isEmpty()) {
      // When there is no result, do not refresh the preference values, and use preference values.
      networkSimOperators = getNetworkSimOperatorsFromPreference();
    } else {
      saveNetworkSimOperatorsInPreferences(networkSimOperators);
    }
    // When there is still no value at both system and preference, adds the default name as the
    // pair value.
    if (networkSimOperators.isEmpty()) {
      // This fallback uses unknown_string_val, the same text the system path puts in for a missing
      // name. Pairs read back from preferences use default_operator_name instead.
      String defaultOperator = context.getString(R.string.unknown_string_val);
      networkSimOperators.add(new StringPair<>(defaultOperator, defaultOperator));
    }
    logger.atInfo().log("getNetworkSimOperators result: %s", networkSimOperators);
    return networkSimOperators;
  }

  /**
   * Returns List of pairs of cellular network operator name and SIM operator name read from the
   * system telephony services.
   *
   * @return a list of network and SIM operator name pairs, empty when none is available.
   */
  public List<StringPair<String, String>> getNetworkSimOperatorsFromSystem() {
    List<StringPair<String, String>> networkSimOperators = new ArrayList<>();
    TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
    PackageManager packageManager = context.getPackageManager();
    String defaultOperatorString = context.getString(R.string.unknown_string_val);
    // The feature check comes before the permission check, so a device without subscription
    // support returns an empty list and makes no TelephonyManager call.
    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_SUBSCRIPTION)) {
      logger.atInfo().log("No feature telephony subscription.");
    } else if (!this.permissions.hasPhoneStatePermission()) {
      // This retrieves only one set of info, and should be only used when there is no permission.
      logger.atInfo().log("No phone state permission: operators info from TelephonyManager API.");
      // Without the permission only the default TelephonyManager is read, so the result holds at
      // most one pair even when several SIMs are active.
      toOperatorPair(
              telephonyManager.getNetworkOperatorName(),
              telephonyManager.getSimOperatorName(),
              defaultOperatorString)
          .ifPresent(options -> networkSimOperators.add(options));
    } else {
      SubscriptionManager subscriptionManager =
          context.getSystemService(SubscriptionManager.class);
      // Both the service and the active subscription list may be null. Either case leaves the list
      // empty instead of throwing.
      if (subscriptionManager != null) {
        List<SubscriptionInfo> subscriptionInfoList =
            subscriptionManager.getActiveSubscriptionInfoList();
        logger.atInfo().log(
            "Has phone state permission: (%s) operators info from SubscriptionManager API.",
            subscriptionInfoList == null ? "null" : subscriptionInfoList.size());
        if (subscriptionInfoList != null) {
          for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
            // Each subscription gets its own scoped TelephonyManager, giving one pair per active
            // subscription whose names are not both empty.
            TelephonyManager forSubscriptionManager =
                telephonyManager.createForSubscriptionId(subscriptionInfo.getSubscriptionId());
            toOperatorPair(
                    forSubscriptionManager.getNetworkOperatorName(),
                    forSubscriptionManager.getSimOperatorName(),
                    defaultOperatorString)
                .ifPresent(options -> networkSimOperators.add(options));
          }
        }
      }
    }
    logger.atInfo().log("getNetworkSimOperatorsFromSystem result: %s", networkSimOperators);
    return networkSimOperators;
  }

  /**
   * Writes under the key that getNetworkSimOperatorsFromPreference reads. An empty list returns
   * early, so stored pairs are never cleared here.
   */
  public void saveNetworkSimOperatorsInPreferences(
      List<StringPair<String, String>> networkSimOperators) {
    if (networkSimOperators.isEmpty()) {
      return;
    }
    Gson gson = new Gson();
    // The type written here must describe the same list shape as StringPairListTypeToken on the
    // read side, or saved JSON will not read back.
    Type jsonType = new StringPairListTypeTokenAlt().b;
    StringBuilder jsonBuilder = new StringBuilder();
    // Serializes the list as JSON into jsonBuilder.
    try {
      if (false) {
        throw (IOException) null;
      }
      JsonWriter jsonWriter = new JsonWriter(new hng(jsonBuilder));
      jsonWriter.b(gson.c);
      jsonWriter.b = true;
      jsonWriter.d(2);
      jsonWriter.c = false;
      gson.toJson(networkSimOperators, jsonType, jsonWriter);
    } catch (IOException e) {
      // Write failures surface as the unchecked JsonIOException, so callers handle no checked
      // exception.
      throw new JsonIOException(e);
    }
    String jsonString = jsonBuilder.toString();
    logger.atInfo().log("saveNetworkSimOperatorsInPreferences: %s", jsonString);
    SharedPreferences sharedPreferences = PrefsUtil.getPreferences(context);
    // apply() persists asynchronously, but later reads in this process already see the new string.
    sharedPreferences
        .edit()
        .putString("KEY_NETWORK_SIM_OPERATOR_PAIRS_JSON_STRING", jsonString)
        .apply();
  }

  /**
   * Never returns null. An absent value or a JSON null gives an empty list, and any null name
   * inside a stored pair becomes default_operator_name.
   */
  private List<StringPair<String, String>> getNetworkSimOperatorsFromPreference() {
    SharedPreferences sharedPreferences = PrefsUtil.getPreferences(context);
    String jsonString =
        sharedPreferences.getString(
            "KEY_NETWORK_SIM_OPERATOR_PAIRS_JSON_STRING", /* defValue= */ "");
    String defaultOperatorString = context.getString(R.string.default_operator_name);
    Gson gson = new Gson();
    Type jsonType = new StringPairListTypeToken().b;
    TypeToken<List<StringPair<String, String>>> typeToken = new TypeToken<>(jsonType);
    List<StringPair<String, String>> networkSimOperators;
    if (jsonString == null) {
      networkSimOperators = null;
    } else {
      // Parses the stored JSON and requires that the whole document is consumed.
      JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
      jsonReader.u(2);
      networkSimOperators = gson.fromJson(jsonReader, typeToken);
      // The trailing-content check runs only when parsing produced a list. A JSON null skips it
      // and falls through to the empty list below.
      if (networkSimOperators != null) {
        try {
          if (jsonReader.t() != 10) {
            throw new JsonSyntaxException("JSON document was not fully consumed.");
          }
        } catch (MalformedJsonException e) {
          // None of these exceptions is caught in this class, so a malformed stored value fails
          // the whole call instead of falling back to the default pair.
          throw new JsonSyntaxException(e);
        } catch (IOException e) {
          throw new JsonIOException(e);
        }
      }
    }
    if (networkSimOperators == null) {
    	networkSimOperators = new ArrayList<>();
    }
    List<StringPair<String, String>> result =
        networkSimOperators.stream()
            .map(
                pair -> {
                  // Gson leaves a field null when the stored JSON omits it, so each side is filled
                  // separately.
                  return new StringPair<>(
                      pair.first == null ? defaultOperatorString : pair.first,
                      pair.second == null ? defaultOperatorString : pair.second);
                })
            .collect(Collectors.toList());
    logger.atInfo().log("getNetworkSimOperatorsFromPreference result: %s", result);
    return result;
  }
}
