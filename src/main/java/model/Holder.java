/*
 * Mutable pair of a name and a JSON payload, both public fields.
 */
package model;

import org.json.JSONObject;

public final class Holder {

    public String name;
    public JSONObject payload;
}
