// Stand-in for the casting SDK's report parameters (the SDK is served by no registry): the numbers
// a report carries, by key.
package report;

import java.util.HashMap;

public class ReportParams {
    public HashMap<String, Number> numberMap;
}
