/*
 * Rebuilds parcelable objects from a Parcel, and allocates typed arrays for them, through one
 * Parcelable.Creator whose integer kind picks the target type in both createFromParcel and
 * newArray. Most Play services kinds decode the safe-parcel layout by hand: read the object header
 * to find where the record ends, read tagged fields in any order, skip unknown tags, and check
 * that reading stopped exactly at the end. Plain parcelables such as DeviceInfo, the sparse arrays
 * and the MMKV handle are read by position, so their read order must match the writer's exactly.
 * The remaining kinds call the type's own CREATOR.
 */
package parcel;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import coil.memory.MemoryCache;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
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


/**
 * One creator shared by many parcelable types; {@code kind} selects the type.
 */
public final class SwitchingParcelCreator implements Parcelable.Creator {
    /**
     * Selector shared by both switches below; the constructor stores it without any range check,
     * so an unlisted value quietly takes the default branches.
     */
    public final int kind;

    /**
     * The kind is fixed for the creator's lifetime. Both createFromParcel and newArray switch on
     * it, so their cases must stay paired. Any value outside 0 to 28 falls to the default branch
     * in both switches, which handles zai. Kinds whose types can be built only through their
     * library's non-public constructors (1, 15 to 22, 24, 27, and the default's zai) are read by
     * the type's own public CREATOR, which reads the same fields. Kind 13, Coil 2's
     * MemoryCache.Key, has no counterpart in the app's Coil 1 and is not read here.
     */
    public SwitchingParcelCreator(int kind) {
        // No validation happens here; a creator made with, say, 40 reads and allocates zai, the
        // same as the default branch.
        this.kind = kind;
    }

    /**
     * Writes the request's fields in the safe-parcel layout read back by kind 1. Its fields are
     * package-private in play-services, so the request writes them itself, in that layout.
     */
    public static void writeGetServiceRequest(GetServiceRequest request, Parcel parcel, int flags) {
        request.writeToParcel(parcel, flags);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each branch must consume exactly the bytes its writer produced, because the same Parcel
        // often holds further values that the caller reads right after this one.
        switch (this.kind) {
            case 0: {
                // Reads the object header and returns the absolute position where this record
                // ends; the loop below uses it as its stop mark.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] firstArray = null;
                int[] secondArray = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int value = 0;
                // Fields may arrive in any order, and a field that never arrives keeps its
                // starting value here: null, false or 0.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header, which hold the field
                    // id; a header of 0x00040005 gives field 5. The SafeParcelReader calls use the
                    // full header to find the field's size.
                    switch ((char) header) {
                        case 1:
                            rootTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            firstArray = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        case 5:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            secondArray = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        default:
                            // Unknown ids are skipped by their size, so a writer that adds new
                            // field numbers can still be read here.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws if the read position is not exactly at end, which catches a size mismatch
                // between writer and reader.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order is root config, the two flags, the field 4 array, the field 5
                // int and the field 6 array, so it differs from the field-id order only in where
                // the arrays sit.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, firstFlag, secondFlag, firstArray, value, secondArray);
            }
            case 1:
                // GetServiceRequest's constructor is package-private: its creator reads it.
                return GetServiceRequest.CREATOR.createFromParcel(parcel);
            case 2: {
                // Business has no header or tags: a string and then an int, in exactly the
                // writer's order.
                Business business = new Business();
                business.type = parcel.readString();
                business.version = parcel.readInt();
                return business;
            }
            case 3: {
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
                // The boolean travels as one byte; any nonzero value reads as true.
                deviceInfo.isInstallApp = parcel.readByte() != 0;
                deviceInfo.extraInfo = parcel.readString();
                deviceInfo.isTrust = parcel.readInt();
                // A count comes first, then that many key and value pairs; a count of 0 leaves the
                // businesses map as the constructor made it.
                int count = parcel.readInt();
                for (int i = 0; i < count; i++) {
                    // The key string is read before its Business, because Java evaluates method
                    // arguments from left to right; Business's class loader is passed so the
                    // nested parcelable can be resolved.
                    deviceInfo.businesses.put(parcel.readString(), parcel.readParcelable(Business.class.getClassLoader()));
                }
                deviceInfo.extraInfo = parcel.readString();
                return deviceInfo;
            }
            case 4: {
                String firstString = parcel.readString();
                // The record is a string, two file descriptors and a string, read in that fixed
                // order.
                Parcelable.Creator<ParcelFileDescriptor> creator = ParcelFileDescriptor.CREATOR;
                ParcelFileDescriptor firstDescriptor = creator.createFromParcel(parcel);
                ParcelFileDescriptor secondDescriptor = creator.createFromParcel(parcel);
                String secondString = parcel.readString();
                // The check comes after all four reads, so the Parcel position is past the whole
                // record even when null is returned.
                if (firstDescriptor == null || secondDescriptor == null) {
                    return null;
                }
                // detachFd hands ownership of the raw descriptor to the caller, so closing or
                // collecting the ParcelFileDescriptor no longer closes it; from here on
                // ParcelableMMKV holds both fds.
                int firstFd = firstDescriptor.detachFd();
                int secondFd = secondDescriptor.detachFd();
                return new ParcelableMMKV(firstString, firstFd, secondFd, secondString);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                Uri uri = null;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field == 2) {
                            // Field 2 is a nested Uri parcelable read through Uri.CREATOR; it
                            // stays null if the field is absent.
                            uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        } else if (field == 3) {
                            secondInt = SafeParcelReader.readInt(parcel, header);
                        } else if (field != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            thirdInt = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        firstInt = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The image is built from the Uri and the field 3 and field 4 ints, in that order.
                return new WebImage(uri, secondInt, thirdInt);
            }
            case 6: {
                // The element count is written once, ahead of the two arrays; a negative count
                // makes the array allocation below throw.
                int size = parcel.readInt();
                ParcelableSparseBooleanArray array = new ParcelableSparseBooleanArray(size);
                int[] keys = new int[size];
                boolean[] values = new boolean[size];
                // readIntArray and readBooleanArray need the stored array length to equal the
                // passed array's length, which the leading count provides; a mismatch throws
                // instead of reading partially.
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                // Pairs are put by index: keys [3, 7] with values [true, false] give put(3, true)
                // and then put(7, false).
                for (int i = 0; i < size; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }
            case 7: {
                // Same layout as kind 6, with an int values array in place of the boolean one.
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
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Field 1 is the boolean and field 2 the int; ModuleInstallResponse below uses
                    // the opposite numbering.
                    if (field != 1) {
                        if (field != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            value = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ModuleAvailabilityResponse(flag, value);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) == 1) {
                        // The PendingIntent is read through its own CREATOR and stays null if
                        // field 1 is missing.
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Unlike kind 8, field 1 here is the int and field 2 the boolean, and the
                    // constructor takes the int first.
                    if (field != 1) {
                        if (field != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            flag = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ModuleInstallResponse(value, flag);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int secondInt = 0;
                int firstInt = 0;
                Long secondLong = null;
                Long firstLong = null;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field == 2) {
                            secondInt = SafeParcelReader.readInt(parcel, header);
                        } else if (field == 3) {
                            // readLongObject yields a Long, so the two long fields can stay null
                            // when absent rather than defaulting to 0.
                            firstLong = SafeParcelReader.readLongObject(parcel, header);
                        } else if (field == 4) {
                            secondLong = SafeParcelReader.readLongObject(parcel, header);
                        } else if (field != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            thirdInt = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        firstInt = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 5: the two ints, the field 3 Long, the field 4
                // Long and the field 5 int.
                return new ModuleInstallStatusUpdate(firstInt, secondInt, firstLong, secondLong, thirdInt);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                ArrayList features = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    secondString = SafeParcelReader.createString(parcel, header);
                                }
                            } else {
                                firstString = SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            flag = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        // Field 1 is a list of Feature objects, each rebuilt by Feature.CREATOR.
                        features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are the feature list, the field 2 flag, the field 3 string and the
                // field 4 string.
                return new ApiFeatureRequest(features, flag, firstString, secondString);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is the first int, 2 is the text and 3 is the second int, as the
                    // entity writes them.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 3) {
                            if (field != 2) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                text = SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            secondInt = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        firstInt = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FavaDiagnosticsEntity(firstInt, text, secondInt);
            }
            // Kinds 15 to 22: the types' constructors are package-private (the receiver's takes
            // the Parcel), so each type's creator reads its fields.
            case 15:
                return zaa.CREATOR.createFromParcel(parcel);
            case 16:
                return StringToIntConverter.CREATOR.createFromParcel(parcel);
            case 17:
                return zac.CREATOR.createFromParcel(parcel);
            case 18:
                return zam.CREATOR.createFromParcel(parcel);
            case 19:
                return zan.CREATOR.createFromParcel(parcel);
            case 20:
                return zal.CREATOR.createFromParcel(parcel);
            case 21:
                return SafeParcelResponse.CREATOR.createFromParcel(parcel);
            case 22:
                // One strong binder: the receiver's creator takes the local receiver interface
                // when the binder lives in this process, else wraps it in a proxy.
                return ResultReceiver.CREATOR.createFromParcel(parcel);
            case 23:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 25:
                return ActivityResult.CREATOR.createFromParcel(parcel);
            case 24:
                // WakeLockEvent's constructor is package-private: its creator reads its 15 fields.
                return WakeLockEvent.CREATOR.createFromParcel(parcel);
            case 26: {
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // Calling getClass on a null sender throws NullPointerException, so a missing
                // IntentSender fails here, before the cast and the builder.
                senderParcelable.getClass();
                // The stream order is IntentSender, Intent, then the flags mask and the flags values.
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                // The mask is stored before the values, so each is read into its own variable
                // first.
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                // setFlags takes the values first and the mask second, the reverse of the stream
                // order above.
                return new IntentSenderRequest.Builder((IntentSender) senderParcelable).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build();
            }
            case 27:
                return com.google.android.gms.signin.internal.zaa.CREATOR.createFromParcel(parcel);
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList strings = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            text = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        // readSize returns the byte length of field 1's payload; the string list
                        // is read by hand, not through a SafeParcelReader helper.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        // A size of 0 means the field holds no list, so strings stays null rather
                        // than becoming an empty list.
                        if (size != 0) {
                            ArrayList createdList = parcel.createStringArrayList();
                            // Moving the position to the start plus the declared size skips any
                            // trailing padding, so the next header is read from the right place.
                            parcel.setDataPosition(dataPosition + size);
                            strings = createdList;
                        } else {
                            strings = null;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the field 1 string list and the field 2 string.
                return new zag(strings, text);
            }
            default:
                // Field 1 is the int and field 2 a nested zat; zai's creator reads both.
                return zai.CREATOR.createFromParcel(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the type that the same kind reads, and must be kept paired with
        // createFromParcel's cases.
        switch (this.kind) {
            case 0:
                return new ConnectionTelemetryConfiguration[size];
            case 1:
                return new GetServiceRequest[size];
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return new ParcelableMMKV[size];
            case 5:
                return new WebImage[size];
            case 6:
                return new ParcelableSparseBooleanArray[size];
            case 7:
                return new ParcelableSparseIntArray[size];
            case 8:
                return new ModuleAvailabilityResponse[size];
            case 9:
                return new ModuleInstallIntentResponse[size];
            case 10:
                return new ModuleInstallResponse[size];
            case 11:
                return new ModuleInstallStatusUpdate[size];
            case 12:
                return new ApiFeatureRequest[size];
            case 13:
                return new MemoryCache.Key[size];
            case 14:
                return new FavaDiagnosticsEntity[size];
            case 15:
                return new zaa[size];
            case 16:
                return new StringToIntConverter[size];
            case 17:
                return new zac[size];
            case 18:
                return new zam[size];
            case 19:
                return new zan[size];
            case 20:
                return new zal[size];
            case 21:
                return new SafeParcelResponse[size];
            case 22:
                return new ResultReceiver[size];
            case 23:
                return new ParcelImpl[size];
            case 24:
                return new WakeLockEvent[size];
            case 25:
                return new ActivityResult[size];
            case 26:
                return new IntentSenderRequest[size];
            case 27:
                return new com.google.android.gms.signin.internal.zaa[size];
            case 28:
                return new zag[size];
            default:
                // Kinds above 28, and negative kinds, allocate zai arrays, matching the default of
                // createFromParcel.
                return new zai[size];
        }
    }
}
