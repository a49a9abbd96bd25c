/*
 * Rebuilds a FastJsonResponse$Field from a Parcel in a tagged-field layout. ContentOpener reads an
 * object header that gives the end position. The loop then reads one header per field and
 * dispatches on its id through ContentOpener readers. Unknown ids are skipped, and the end
 * position is checked before the constructor runs. Fields missing from the parcel keep the
 * defaults 0, false or null set at the top.
 */
package fastjson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;

import safeparcel.ContentOpener;

public final class FieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean typeOutArray = false;
        String outputFieldName = null;
        int typeOut = 0;
        int safeParcelFieldId = 0;
        String concreteTypeName = null;
        zaa converter = null;
        int versionCode = 0;
        int typeIn = 0;
        boolean typeInArray = false;
        // Returns the position where this object's data stops, which bounds the loop below.
        int end = ContentOpener.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. For example,
            // 0x00080006 becomes 6, which selects outputFieldName. Each reader still gets the full
            // header.
            switch ((char) header) {
                case 1:
                    versionCode = ContentOpener.readInt(parcel, header);
                    break;
                case 2:
                    typeIn = ContentOpener.readInt(parcel, header);
                    break;
                case 3:
                    typeInArray = ContentOpener.readBoolean(parcel, header);
                    break;
                case 4:
                    typeOut = ContentOpener.readInt(parcel, header);
                    break;
                case 5:
                    typeOutArray = ContentOpener.readBoolean(parcel, header);
                    break;
                case 6:
                    outputFieldName = ContentOpener.createString(parcel, header);
                    break;
                case 7:
                    safeParcelFieldId = ContentOpener.readInt(parcel, header);
                    break;
                case 8:
                    concreteTypeName = ContentOpener.createString(parcel, header);
                    break;
                case 9:
                    // Read through zaa.CREATOR; converter stays null if id 9 is absent.
                    converter = (zaa) ContentOpener.createParcelable(parcel, header, zaa.CREATOR);
                    break;
                default:
                    // Unknown ids are stepped over, so extra fields in the parcel do not stop the
                    // read.
                    ContentOpener.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end, so any overrun or leftover data fails here.
        ContentOpener.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1 through 9 in order; keep the two in step when
        // ids change.
        FastJsonResponse$Field field = new FastJsonResponse$Field(versionCode, typeIn, typeInArray, typeOut, typeOutArray,
                outputFieldName, safeParcelFieldId, concreteTypeName, converter);
        return field;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new FastJsonResponse$Field[size];
    }
}
