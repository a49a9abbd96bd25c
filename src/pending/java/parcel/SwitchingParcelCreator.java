package parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import coil.memory.MemoryCache;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.tencent.mmkv.ParcelableMMKV;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import parcelreader.ContentOpener;
import parcelwriter.ParcelWriter;
import resultreceiver.ResultReceiverInterface;
import resultreceiver.ResultReceiverProxy;
import resultreceiver.ResultReceiverStub;

/**
 * One creator shared by many parcelable types; {@code kind} selects the type.
 */
public final class SwitchingParcelCreator implements Parcelable.Creator {
    public final int kind;

    /**
     * The kind is fixed for the creator's lifetime. Both createFromParcel and newArray switch on
     * it, so their cases must stay paired. Any value outside 0 to 28 falls to the default branch
     * in both switches, which handles zai.
     */
    public SwitchingParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Writes the request's fields in the safe-parcel layout read back by kind 1.
     */
    public static void writeGetServiceRequest(GetServiceRequest request, Parcel parcel, int flags) {
        // The returned start position must be handed to finishObjectHeader at the end, so that the
        // object's total length can be filled in once all fields are written. Reading kind 1
        // relies on that length through validateObjectHeader.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        int firstInt = request.b;
        // A header carrying field id 1 and payload size 4 is followed by exactly one raw int. The
        // reader's readInt for field 1 expects this 4-byte payload.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(firstInt);
        int secondInt = request.c;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(secondInt);
        int thirdInt = request.d;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(thirdInt);
        ParcelWriter.writeString(parcel, 4, request.e);
        ParcelWriter.writeIBinder(parcel, 5, request.f);
        // Field ids here must match the case labels in createFromParcel kind 1. Id 9 is never
        // written, and the reader skips it if it appears.
        ParcelWriter.writeTypedArray(parcel, 6, request.g, flags);
        ParcelWriter.writeBundle(parcel, 7, request.h);
        ParcelWriter.writeParcelable(parcel, 8, request.i, flags);
        ParcelWriter.writeTypedArray(parcel, 10, request.j, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.k, flags);
        // Booleans go out as a 4-byte int, 1 for true and 0 for false, which readBoolean on the
        // reading side consumes.
        int firstFlag = request.l ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeInt(firstFlag);
        int fourthInt = request.m;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(fourthInt);
        int secondFlag = request.n ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(secondFlag);
        ParcelWriter.writeString(parcel, 15, request.o);
        // This backfills the length measured from headerStart. If it is omitted, the reader's end
        // bound is wrong and fields after this object are misread.
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                int end = ContentOpener.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] firstArray = null;
                int[] secondArray = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int value = 0;
                // Fields may arrive in any order and any may be absent. Absent fields keep the
                // defaults set above.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only the low 16 bits of the header select the field. The full header is
                    // still passed on so each reader can take the payload size from it.
                    switch ((char) header) {
                        case 1:
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) ContentOpener.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            firstFlag = ContentOpener.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondFlag = ContentOpener.readBoolean(parcel, header);
                            break;
                        case 4:
                            firstArray = ContentOpener.createIntArray(parcel, header);
                            break;
                        case 5:
                            value = ContentOpener.readInt(parcel, header);
                            break;
                        case 6:
                            secondArray = ContentOpener.createIntArray(parcel, header);
                            break;
                        default:
                            // Unknown ids are skipped by their declared size, so a newer writer
                            // with extra fields can still be read.
                            ContentOpener.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // This checks that the loop stopped exactly at the object's end, not past it.
                ContentOpener.ensureAtEnd(parcel, end);
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, firstFlag, secondFlag, firstArray, value, secondArray);
            }
            case 1: {
                int end = ContentOpener.validateObjectHeader(parcel);
                // When field 7 is absent, the request gets an empty Bundle rather than null.
                Bundle bundle = new Bundle();
                // Absent scope and feature fields fall back to the static defaults on
                // GetServiceRequest.
                Scope[] scopes = GetServiceRequest.p;
                Feature[] features = GetServiceRequest.q;
                // Both feature slots start out as the same default array. Only a field 10 or 11
                // present in the parcel replaces either one.
                Feature[] otherFeatures = features;
                IBinder binder = null;
                Account account = null;
                String firstString = null;
                String lastString = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                boolean firstFlag = false;
                int fourthInt = 0;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = ContentOpener.readInt(parcel, header);
                            break;
                        case 2:
                            secondInt = ContentOpener.readInt(parcel, header);
                            break;
                        case 3:
                            thirdInt = ContentOpener.readInt(parcel, header);
                            break;
                        case 4:
                            firstString = ContentOpener.createString(parcel, header);
                            break;
                        case 5:
                            binder = ContentOpener.readIBinder(parcel, header);
                            break;
                        case 6:
                            scopes = (Scope[]) ContentOpener.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = ContentOpener.createBundle(parcel, header);
                            break;
                        // The char literals equal the field ids: '\b' is 8, '\t' is 9, '\n' is 10,
                        // '\f' is 12 and '\r' is 13.
                        case '\b':
                            account = (Account) ContentOpener.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        // Field 9 shares the skip path with unknown ids, matching the writer,
                        // which never emits id 9.
                        case '\t':
                        default:
                            ContentOpener.skipUnknownField(parcel, header);
                            break;
                        case '\n':
                            features = (Feature[]) ContentOpener.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case 11:
                            otherFeatures = (Feature[]) ContentOpener.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case '\f':
                            firstFlag = ContentOpener.readBoolean(parcel, header);
                            break;
                        case '\r':
                            fourthInt = ContentOpener.readInt(parcel, header);
                            break;
                        case 14:
                            secondFlag = ContentOpener.readBoolean(parcel, header);
                            break;
                        case 15:
                            lastString = ContentOpener.createString(parcel, header);
                            break;
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new GetServiceRequest(firstInt, secondInt, thirdInt, firstString, binder, scopes, bundle, account, features, otherFeatures, firstFlag, fourthInt, secondFlag, lastString);
            }
            case 2: {
                // This kind has no safe-parcel header. The values are read positionally, so their
                // order must match the writer exactly: string, then int.
                Business business = new Business();
                business.type = parcel.readString();
                business.version = parcel.readInt();
                return business;
            }
            case 3: {
                // This is a positional read with no field ids, so the order of every read below
                // must mirror the writer's order.
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.ipAddr = parcel.readString();
                deviceInfo.port = parcel.readInt();
                deviceInfo.name = parcel.readString();
                deviceInfo.guid = parcel.readString();
                deviceInfo.uuid = parcel.readString();
                deviceInfo.qua = parcel.readString();
                deviceInfo.type = parcel.readInt();
                deviceInfo.source = parcel.readInt();
                deviceInfo.ver = parcel.readInt();
                deviceInfo.si = parcel.readString();
                // The flag travels as a single byte, and any nonzero byte means true.
                deviceInfo.isInstallApp = parcel.readByte() != 0;
                deviceInfo.extraInfo = parcel.readString();
                deviceInfo.isTrust = parcel.readInt();
                // Map entries follow as a count and then key/parcelable pairs. A count of 0 leaves
                // the map as constructed.
                int count = parcel.readInt();
                for (int i = 0; i < count; i++) {
                    deviceInfo.businesses.put(parcel.readString(), parcel.readParcelable(Business.class.getClassLoader()));
                }
                // extraInfo is read a second time here, and this later value is the one kept.
                deviceInfo.extraInfo = parcel.readString();
                return deviceInfo;
            }
            case 4: {
                // Both descriptors and the trailing string are read before the null check, so the
                // parcel position always moves past all four values.
                String firstString = parcel.readString();
                Parcelable.Creator<ParcelFileDescriptor> creator = ParcelFileDescriptor.CREATOR;
                ParcelFileDescriptor firstDescriptor = creator.createFromParcel(parcel);
                ParcelFileDescriptor secondDescriptor = creator.createFromParcel(parcel);
                String secondString = parcel.readString();
                // If either descriptor is missing, no object is built and the caller gets null.
                if (firstDescriptor == null || secondDescriptor == null) {
                    return null;
                }
                // detachFd hands raw ownership of each descriptor to ParcelableMMKV. The
                // ParcelFileDescriptor wrappers no longer own those file descriptors.
                int firstFd = firstDescriptor.detachFd();
                int secondFd = secondDescriptor.detachFd();
                return new ParcelableMMKV(firstString, firstFd, secondFd, secondString);
            }
            case 5: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int firstInt = 0;
                Uri uri = null;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field map: 1 is the first int, 2 is the Uri, 3 is the second int and 4 is
                    // the third int.
                    char field = (char) header;
                    if (field != 1) {
                        if (field == 2) {
                            uri = (Uri) ContentOpener.createParcelable(parcel, header, Uri.CREATOR);
                        } else if (field == 3) {
                            secondInt = ContentOpener.readInt(parcel, header);
                        } else if (field != 4) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            thirdInt = ContentOpener.readInt(parcel, header);
                        }
                    } else {
                        firstInt = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new WebImage(firstInt, uri, secondInt, thirdInt);
            }
            case 6: {
                // The element count comes first. The key and value arrays are then allocated at
                // exactly that size, because Parcel's array readers require the stored length to
                // match.
                int size = parcel.readInt();
                ParcelableSparseBooleanArray array = new ParcelableSparseBooleanArray(size);
                int[] keys = new int[size];
                boolean[] values = new boolean[size];
                parcel.readIntArray(keys);
                // All keys are read before all values, as two parallel arrays, rather than as
                // interleaved pairs.
                parcel.readBooleanArray(values);
                for (int i = 0; i < size; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }
            case 7: {
                // This has the same layout as kind 6, with int values in place of booleans.
                int size = parcel.readInt();
                ParcelableSparseIntArray array = new ParcelableSparseIntArray(size);
                int[] keys = new int[size];
                int[] values = new int[size];
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for (int i = 0; i < size; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }
            case 8: {
                int end = ContentOpener.validateObjectHeader(parcel);
                boolean flag = false;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is the boolean and field 2 is the int. Kind 10 uses the reverse
                    // mapping.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            value = ContentOpener.readInt(parcel, header);
                        }
                    } else {
                        flag = ContentOpener.readBoolean(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new ModuleAvailabilityResponse(flag, value);
            }
            case 9: {
                int end = ContentOpener.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) == 1) {
                        pendingIntent = (PendingIntent) ContentOpener.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else {
                        ContentOpener.skipUnknownField(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 10: {
                int end = ContentOpener.validateObjectHeader(parcel);
                boolean flag = false;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is the int and field 2 is the boolean, which is the opposite of kind
                    // 8.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            flag = ContentOpener.readBoolean(parcel, header);
                        }
                    } else {
                        value = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new ModuleInstallResponse(value, flag);
            }
            case 11: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int secondInt = 0;
                int firstInt = 0;
                // The two longs are boxed, so a field that never appears stays null instead of
                // becoming 0.
                Long secondLong = null;
                Long firstLong = null;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field == 2) {
                            secondInt = ContentOpener.readInt(parcel, header);
                        } else if (field == 3) {
                            // Field 3 fills firstLong and field 4 fills secondLong. Both are
                            // passed to the constructor in that order.
                            firstLong = ContentOpener.readLongObject(parcel, header);
                        } else if (field == 4) {
                            secondLong = ContentOpener.readLongObject(parcel, header);
                        } else if (field != 5) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            thirdInt = ContentOpener.readInt(parcel, header);
                        }
                    } else {
                        firstInt = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new ModuleInstallStatusUpdate(firstInt, secondInt, firstLong, secondLong, thirdInt);
            }
            case 12: {
                int end = ContentOpener.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                ArrayList features = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is a typed list of Feature, 2 is the flag, 3 is the first string and
                    // 4 is the second string.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ContentOpener.skipUnknownField(parcel, header);
                                } else {
                                    secondString = ContentOpener.createString(parcel, header);
                                }
                            } else {
                                firstString = ContentOpener.createString(parcel, header);
                            }
                        } else {
                            flag = ContentOpener.readBoolean(parcel, header);
                        }
                    } else {
                        features = ContentOpener.createTypedList(parcel, header, Feature.CREATOR);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new ApiFeatureRequest(features, firstString, secondString, flag);
            }
            case 13: {
                // The layout is positional: the key string, then an entry count, then that many
                // key/value string pairs.
                String key = parcel.readString();
                // getClass() is called only to throw NullPointerException when the string is null,
                // so a null key never reaches MemoryCache.Key.
                key.getClass();
                int size = parcel.readInt();
                // LinkedHashMap keeps the extras in the order they were read.
                Map<String, String> extras = new LinkedHashMap<>(size);
                for (int i = 0; i < size; i++) {
                    String extraKey = parcel.readString();
                    // A null extra key or value is rejected the same way as the main key.
                    extraKey.getClass();
                    String extraValue = parcel.readString();
                    extraValue.getClass();
                    extras.put(extraKey, extraValue);
                }
                return new MemoryCache.Key(key, extras);
            }
            case 14: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is the first int, 2 is the second int and 3 is the text. Kind 17
                    // maps 2 and 3 the other way round.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ContentOpener.skipUnknownField(parcel, header);
                            } else {
                                text = ContentOpener.createString(parcel, header);
                            }
                        } else {
                            secondInt = ContentOpener.readInt(parcel, header);
                        }
                    } else {
                        firstInt = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new FavaDiagnosticsEntity(firstInt, secondInt, text);
            }
            case 15: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int value = 0;
                StringToIntConverter converter = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            converter = (StringToIntConverter) ContentOpener.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                        }
                    } else {
                        value = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new zaa(value, converter);
            }
            case 16: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int value = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            entries = ContentOpener.createTypedList(parcel, header, zac.CREATOR);
                        }
                    } else {
                        value = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new StringToIntConverter(value, entries);
            }
            case 17: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 2 here is the text and field 3 is the second int.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ContentOpener.skipUnknownField(parcel, header);
                            } else {
                                secondInt = ContentOpener.readInt(parcel, header);
                            }
                        } else {
                            text = ContentOpener.createString(parcel, header);
                        }
                    } else {
                        firstInt = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new zac(firstInt, secondInt, text);
            }
            case 18: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int value = 0;
                String text = null;
                FastJsonResponse.Field jsonField = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is the int, 2 is the string and 3 is a nested FastJsonResponse.Field
                    // object.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ContentOpener.skipUnknownField(parcel, header);
                            } else {
                                jsonField = (FastJsonResponse.Field) ContentOpener.createParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
                            }
                        } else {
                            text = ContentOpener.createString(parcel, header);
                        }
                    } else {
                        value = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new zam(value, text, jsonField);
            }
            case 19: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int value = 0;
                String text = null;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 2 is the list and field 3 is the string. Kind 20 uses the same ids but
                    // with zam entries in the list.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ContentOpener.skipUnknownField(parcel, header);
                            } else {
                                text = ContentOpener.createString(parcel, header);
                            }
                        } else {
                            entries = ContentOpener.createTypedList(parcel, header, zal.CREATOR);
                        }
                    } else {
                        value = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new zan(text, entries, value);
            }
            case 20: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int value = 0;
                ArrayList entries = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // The constructor takes the text first, even though it travels in field 2.
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ContentOpener.skipUnknownField(parcel, header);
                            } else {
                                entries = ContentOpener.createTypedList(parcel, header, zam.CREATOR);
                            }
                        } else {
                            text = ContentOpener.createString(parcel, header);
                        }
                    } else {
                        value = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new zal(text, entries, value);
            }
            case 21: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int value = 0;
                Parcel data = null;
                zan fieldMappings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ContentOpener.skipUnknownField(parcel, header);
                            } else {
                                fieldMappings = (zan) ContentOpener.createParcelable(parcel, header, zan.CREATOR);
                            }
                        } else {
                            // Field 2 holds raw parcel bytes of the given size, not a typed value.
                            int size = ContentOpener.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            // An empty payload yields null rather than an empty Parcel.
                            if (size == 0) {
                                data = null;
                            } else {
                                // Copy the nested parcel bytes and skip past them
                                data = Parcel.obtain();
                                // The nested bytes are copied into a fresh Parcel. For example, at
                                // position 100 with size 40, bytes 100 to 139 are copied and
                                // reading resumes at 140.
                                data.appendFrom(parcel, dataPosition, size);
                                // Without this jump, the loop would try to read the copied bytes
                                // as field headers.
                                parcel.setDataPosition(dataPosition + size);
                            }
                        }
                    } else {
                        value = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new SafeParcelResponse(value, data, fieldMappings);
            }
            case 22: {
                ResultReceiver resultReceiver = new ResultReceiver();
                // This kind has no safe-parcel header. It holds a single strong binder, and null
                // yields a receiver with a null interface.
                IBinder readStrongBinder = parcel.readStrongBinder();
                int stubCode = ResultReceiverStub.transactionCode;
                ResultReceiverInterface receiverInterface;
                if (readStrongBinder == null) {
                    receiverInterface = null;
                } else {
                    // When the binder lives in this process, its local interface object is used
                    // directly. Otherwise the remote binder is wrapped in a proxy.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof ResultReceiverInterface)) {
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        proxy.remote = readStrongBinder;
                        receiverInterface = proxy;
                    } else {
                        receiverInterface = (ResultReceiverInterface) queryLocalInterface;
                    }
                }
                resultReceiver.b = receiverInterface;
                return resultReceiver;
            }
            case 23:
                // ParcelImpl reads its own layout from the parcel.
                return new ParcelImpl(parcel);
            case 24: {
                int end = ContentOpener.validateObjectHeader(parcel);
                ArrayList<String> strings = null;
                String fourthString = null;
                String thirdString = null;
                String fifthString = null;
                String secondString = null;
                String firstString = null;
                float floatValue = 0.0f;
                int thirdInt = 0;
                int secondInt = 0;
                int fourthInt = 0;
                int firstInt = 0;
                boolean flag = false;
                long thirdLong = 0;
                long secondLong = 0;
                long firstLong = 0;
                while (parcel.dataPosition() < end) {
                    // Ids 3, 7 and 9 have no case here and are skipped like unknown ids.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = ContentOpener.readInt(parcel, header);
                            break;
                        case 2:
                            firstLong = ContentOpener.readLong(parcel, header);
                            break;
                        case 4:
                            firstString = ContentOpener.createString(parcel, header);
                            break;
                        case 5:
                            thirdInt = ContentOpener.readInt(parcel, header);
                            break;
                        case 6:
                            // A size of 0 means the list was written as null.
                            int size = ContentOpener.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                strings = null;
                            } else {
                                strings = parcel.createStringArrayList();
                                // The position is set from the declared size rather than from
                                // where the list read stopped, so any padding inside the field is
                                // also skipped.
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        case '\b':
                            secondLong = ContentOpener.readLong(parcel, header);
                            break;
                        case '\n':
                            thirdString = ContentOpener.createString(parcel, header);
                            break;
                        case 11:
                            secondInt = ContentOpener.readInt(parcel, header);
                            break;
                        case '\f':
                            secondString = ContentOpener.createString(parcel, header);
                            break;
                        case '\r':
                            fourthString = ContentOpener.createString(parcel, header);
                            break;
                        case 14:
                            fourthInt = ContentOpener.readInt(parcel, header);
                            break;
                        case 15:
                            // The float is read raw, after checking that the header declares a
                            // 4-byte payload.
                            ContentOpener.ensureSize(parcel, header, 4);
                            floatValue = parcel.readFloat();
                            break;
                        case 16:
                            thirdLong = ContentOpener.readLong(parcel, header);
                            break;
                        case 17:
                            fifthString = ContentOpener.createString(parcel, header);
                            break;
                        case 18:
                            flag = ContentOpener.readBoolean(parcel, header);
                            break;
                        default:
                            ContentOpener.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                // The constructor order differs from the field-id order. For example, secondInt
                // from field 11 is the third argument.
                return new WakeLockEvent(firstInt, firstLong, secondInt, firstString, thirdInt, strings, secondString, secondLong, fourthInt, thirdString, fourthString, floatValue, thirdLong, fifthString, flag);
            }
            case 25:
                // ActivityResult reads its own layout from the parcel.
                return new ActivityResult(parcel);
            case 26: {
                // The IntentSender must be present, because getClass() throws on null. The Intent
                // that follows may be null.
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                senderParcelable.getClass();
                // Java evaluates arguments left to right, so the stream order is IntentSender,
                // Intent, then two ints.
                return new IntentSenderRequest((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            }
            case 27: {
                int end = ContentOpener.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Field 1 is the first int, 2 is the second int and 3 is the Intent.
                    if (field != 1) {
                        if (field == 2) {
                            secondInt = ContentOpener.readInt(parcel, header);
                        } else if (field != 3) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            intent = (Intent) ContentOpener.createParcelable(parcel, header, Intent.CREATOR);
                        }
                    } else {
                        firstInt = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new com.google.android.gms.signin.internal.zaa(firstInt, secondInt, intent);
            }
            case 28: {
                int end = ContentOpener.validateObjectHeader(parcel);
                ArrayList strings = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            text = ContentOpener.createString(parcel, header);
                        }
                    } else {
                        // This has the same size-0-means-null and skip-by-size handling as field 6
                        // of kind 24.
                        int size = ContentOpener.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size != 0) {
                            ArrayList createdList = parcel.createStringArrayList();
                            parcel.setDataPosition(dataPosition + size);
                            strings = createdList;
                        } else {
                            strings = null;
                        }
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new zag(text, strings);
            }
            default: {
                // This branch also catches every kind not listed above. Field 1 is the int and
                // field 2 is a nested zat object.
                int end = ContentOpener.validateObjectHeader(parcel);
                int value = 0;
                zat payload = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ContentOpener.skipUnknownField(parcel, header);
                        } else {
                            payload = (zat) ContentOpener.createParcelable(parcel, header, zat.CREATOR);
                        }
                    } else {
                        value = ContentOpener.readInt(parcel, header);
                    }
                }
                ContentOpener.ensureAtEnd(parcel, end);
                return new zai(value, payload);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Each kind must produce an array of the same type createFromParcel returns for it. Kinds
        // 2 and 3 return null here.
        switch (this.kind) {
            case 0:
                return new ConnectionTelemetryConfiguration[i];
            case 1:
                return new GetServiceRequest[i];
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return new ParcelableMMKV[i];
            case 5:
                return new WebImage[i];
            case 6:
                return new ParcelableSparseBooleanArray[i];
            case 7:
                return new ParcelableSparseIntArray[i];
            case 8:
                return new ModuleAvailabilityResponse[i];
            case 9:
                return new ModuleInstallIntentResponse[i];
            case 10:
                return new ModuleInstallResponse[i];
            case 11:
                return new ModuleInstallStatusUpdate[i];
            case 12:
                return new ApiFeatureRequest[i];
            case 13:
                return new MemoryCache.Key[i];
            case 14:
                return new FavaDiagnosticsEntity[i];
            case 15:
                return new zaa[i];
            case 16:
                return new StringToIntConverter[i];
            case 17:
                return new zac[i];
            case 18:
                return new zam[i];
            case 19:
                return new zan[i];
            case 20:
                return new zal[i];
            case 21:
                return new SafeParcelResponse[i];
            case 22:
                return new ResultReceiver[i];
            case 23:
                return new ParcelImpl[i];
            case 24:
                return new WakeLockEvent[i];
            case 25:
                return new ActivityResult[i];
            case 26:
                return new IntentSenderRequest[i];
            case 27:
                return new com.google.android.gms.signin.internal.zaa[i];
            case 28:
                return new zag[i];
            default:
                return new zai[i];
        }
    }
}
