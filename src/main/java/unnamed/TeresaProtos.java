/*
 * Static support for a service client: volatile slots caching one RPC method descriptor per call,
 * a blocking-stub factory, switch tables that map small ints to other ints or to names, sizing
 * helpers for maps and lists, channel wrapping with interceptors, and a byte-array parser.
 * TeresaStub fills uploadBugMethod lazily while holding this class's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeresaProtos {
  /**
   * Each slot starts null; volatile lets a thread that reads a slot without the lock see a fully
   * built descriptor.
   */
  public static volatile RpcMethod uploadBugMethod;
  public static volatile RpcMethod getAccountMethod;
  public static volatile RpcMethod getVersionMethod;
  public static volatile RpcMethod updateBugMethod;
  public static volatile RpcMethod getStatusMethod;
  public static volatile RpcMethod createBugMethod;
  public static volatile RpcMethod cancelBugMethod;
  public static volatile RpcMethod streamEventsMethod;
  public static volatile RpcMethod listAccountsMethod;
  public static volatile RpcMethod listStatusMethod;
  public static volatile RpcMethod listBugsMethod;
  public static volatile RpcMethod getBugMethod;
  public static volatile RpcMethod deleteBugMethod;
  public static volatile RpcMethod hasGooglerOwnerMethod;
  public static volatile RpcMethod uploadIncidentMethod;

  public TeresaProtos() {
  }

  /**
   * Passes a StubFactory built with 2, together with the channel, to TeresaStub.newStub, then
   * casts the result back.
   */
  public static TeresaStub newStub(RpcChannel channel) {
    StubFactory object;
    object = new StubFactory(2);
    return (TeresaStub) TeresaStub.newStub(object, channel);
  }

  /**
   * Unlisted values, such as 0, 1 or any negative number, give "UNRECOGNIZED".
   */
  public static String deviceIdTypeName(int value) {
    String ret;

    switch (value) {
      case 2:
        ret = "DEVICE_ID_TYPE_UNKNOWN";
        break;
      case 3:
        ret = "BLUETOOTH_MAC_ADDRESS";
        break;
      case 4:
        ret = "EMAIL_ACCOUNT";
        break;
      default:
        ret = "UNRECOGNIZED";
        break;
    }
    return ret;
  }

  /**
   * Maps 0 to 1 and 1 to 2; any other input, such as 5, gives 0.
   */
  public static int toVisibilityValue(int value) {
    int ret;

    switch (value) {
      case 0:
        ret = 1;
        break;
      case 1:
        ret = 2;
        break;
      default:
        ret = 0;
        break;
    }
    return ret;
  }

  /**
   * Shifts 0 through 14 up by one, so 14 gives 15; values outside that range, such as 15 or -1,
   * give 0.
   */
  public static int toNumber(int visibility) {
    int ret;

    switch (visibility) {
      case 0:
        ret = 1;
        break;
      case 1:
        ret = 2;
        break;
      case 2:
        ret = 3;
        break;
      case 3:
        ret = 4;
        break;
      case 4:
        ret = 5;
        break;
      case 5:
        ret = 6;
        break;
      case 6:
        ret = 7;
        break;
      case 7:
        ret = 8;
        break;
      case 8:
        ret = 9;
        break;
      case 9:
        ret = 10;
        break;
      case 10:
        ret = 11;
        break;
      case 11:
        ret = 12;
        break;
      case 12:
        ret = 13;
        break;
      case 13:
        ret = 14;
        break;
      case 14:
        ret = 15;
        break;
      default:
        ret = 0;
        break;
    }
    return ret;
  }

  /**
   * The status of an issue-info response, counted from 1 (2 is found); 0 for a negative number,
   * which no status has.
   */
  public static int issueInfoStatus(int value) {
    // For example, 1 gives 2; at Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
    return value >= 0 ? value + 1 : 0;
  }

  /** The status of an attachment-upload response, counted from 1; 0 for a negative number. */
  public static int attachmentStatus(int value) {
    return value >= 0 ? value + 1 : 0;
  }

  /** The status of an upload-bug response, counted from 1; 0 for a negative number. */
  public static int uploadStatus(int value) {
    return value >= 0 ? value + 1 : 0;
  }

  /**
   * Turns an expected entry count into a hash-table capacity under the default 0.75 load factor:
   * below 3 it adds one, below 2^30 it divides by 0.75 and adds one, and from there on it caps at
   * Integer.MAX_VALUE.
   */
  public static int mapCapacity(int i) {
    int adjustedFloat;
    if (i < 3)
      return i + 1;
    if (i < 1 << 30) {
      // The cast truncates: 10 gives 10 / 0.75 + 1, about 14.33, so 14; 12 gives exactly 17.
      adjustedFloat = (int) ((float) i / 0.75f + 1.0f);
      return adjustedFloat;
    }
    return Integer.MAX_VALUE;
  }

  /**
   * A size below -1 makes mapCapacity return a negative number, which the LinkedHashMap
   * constructor rejects with IllegalArgumentException.
   */
  public static LinkedHashMap newLinkedHashMap(int expectedSize) {
    return new LinkedHashMap(TeresaProtos.mapCapacity(expectedSize));
  }

  public static List newArrayList(int size) {
    // Size 0 returns the shared immutable empty list, so adding to it throws
    // UnsupportedOperationException; other sizes get a new ArrayList with that initial capacity.
    if (size == 0) {
      return Collections.EMPTY_LIST;
    }
    return new ArrayList(size);
  }

  /**
   * Same table as toVisibilityValue: 0 gives 1, 1 gives 2, and anything else gives 0.
   */
  public static int toLevelValue(int severity) {
    int ret;

    switch (severity) {
      case 0:
        ret = 1;
        break;
      case 1:
        ret = 2;
        break;
      default:
        ret = 0;
        break;
    }
    return ret;
  }

  public static MapFactory newMapFactory(MapFactoryBuilder o) {
    // The builder's map field is cast to a raw Map and passed to the constructor;
    // newProviderMapFactory does the same for ProviderMapFactory.
    return new MapFactory((Map) o.map);
  }

  public static ProviderMapFactory newProviderMapFactory(MapFactoryBuilder o) {
    return new ProviderMapFactory((Map) o.map);
  }

  public static RpcChannel withInterceptorList(RpcChannel channel, List interceptorList) {
    CallInterceptor interceptor;
    Iterator interceptors;

    // getClass() only forces a NullPointerException on a null channel, even when the list is
    // empty.
    channel.getClass();
    interceptors = interceptorList.iterator();
    while (interceptors.hasNext()) {
      interceptor = (CallInterceptor) interceptors.next();
      // Each interceptor wraps the channel built so far, so for [a, b] the result is
      // InterceptingChannel(InterceptingChannel(channel, a), b), with the last interceptor
      // outermost; an empty list returns the channel unchanged.
      channel = new InterceptingChannel(channel, interceptor);
    }
    return channel;
  }

  public static RpcChannel withInterceptors(RpcChannel channel, CallInterceptor... args) {
    List list;

    // The varargs become a fixed-size list in the same order, so argument order decides the
    // wrapping order.
    list = Arrays.asList(args);
    return TeresaProtos.withInterceptorList(channel, list);
  }

  public static Object parseFromBytes(Object o) {
    GeneratedMessage msg;
    byte bytes[];

    msg = StoredProto.DEFAULT_INSTANCE;
    // Anything other than a byte[] throws ClassCastException here.
    bytes = (byte[]) o;
    // Parses the whole array, from offset 0 to its length, against StoredProto's default instance
    // with the default extension registry.
    msg = GeneratedMessage.parsePartialFrom(msg, bytes, 0, bytes.length, ExtensionRegistry.DEFAULT);
    // The parse is partial, so the result is passed to checkInitialized before it is returned.
    GeneratedMessage.checkInitialized(msg);
    return (StoredProto) msg;
  }

  public RpcCallOptions newCallOptions() {
    throw null;
  }

  public void startCall(CallListener listener, RequestMetadata metadata) {
    throw null;
  }

  public void onHeaders(RequestMetadata metadata) {
  }

  public void sendMessage(Object message) {
    throw null;
  }

  public void onComplete() {
  }

  public TeresaProtos(char[] cs) {
  }
}
