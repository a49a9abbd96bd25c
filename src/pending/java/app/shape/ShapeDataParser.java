/*
 * Reads one shape path object from a JsonReader into ShapeData. Keys "c", "v", "i" and "o" give
 * the closed flag, the vertices and the in and out tangents. Each point list is read through
 * PointsReader with the given scale, and unknown keys are skipped. The vertices then become cubic
 * curve segments, one for each consecutive pair, plus a closing segment when the shape is closed.
 */
package app.shape;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.view.h_2;
import app.curves.CubicCurveData;
import app.json.Logger2;
import app.misc.AlphaUtils;
import app.shapes.ShapeData;

public final class ShapeDataParser implements UploadConfig {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  /**
   * Order matters: selectName returns the position in this list, so in the switch below 0 is "c",
   * 1 "v", 2 "i" and 3 "o".
   */
  public static final Logger2 JSON_NAMES = Logger2.of("c", "v", "i", "o");

  @Override public final Object parse(JsonReader reader, float scale) {
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;
    // The object may arrive wrapped in an array; the closing bracket is consumed after the object
    // only if it comes next.
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
    }
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(JSON_NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = PointsReader.readPoints(reader, scale);
          break;
        case 2:
          inTangents = PointsReader.readPoints(reader, scale);
          break;
        case 3:
          outTangents = PointsReader.readPoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    if (reader.peek() == JsonReader.Token.END_ARRAY) {
      reader.endArray();
    }

    // All three point lists are required, and a missing one logs and returns null; a missing "c"
    // only leaves closed false.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      h_2.i("Shape data was missing information.");
      return null;
    }

    // No vertices gives a valid empty shape: an origin start point, not closed, with no segments.
    if (pointsArray.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.emptyList());
    }

    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicCurveData> pointList = new ArrayList<>(length);
    // Segment i runs from vertex i-1 to vertex i, with control points built from the previous
    // vertex and its out tangent and from this vertex and its in tangent. Both tangent lists need
    // at least as many entries as there are vertices, or get throws. Four vertices give three
    // segments when open and four when closed.
    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);
      PointF previousPoint = pointsArray.get(i - 1);
      PointF cp1 = outTangents.get(i - 1);
      PointF cp2 = inTangents.get(i);
      PointF shapeCp1 = AlphaUtils.addPoints(previousPoint, cp1);
      PointF shapeCp2 = AlphaUtils.addPoints(point, cp2);
      pointList.add(new CubicCurveData(shapeCp1, shapeCp2, point));
    }

    if (closed) {
      PointF point = pointsArray.get(0);
      PointF previousPoint = pointsArray.get(length - 1);
      PointF cp1 = outTangents.get(length - 1);
      PointF cp2 = inTangents.get(0);
      PointF shapeCp1 = AlphaUtils.addPoints(previousPoint, cp1);
      PointF shapeCp2 = AlphaUtils.addPoints(point, cp2);
      pointList.add(new CubicCurveData(shapeCp1, shapeCp2, point));
    }

    return new ShapeData(vertex, closed, pointList);
  }
}
