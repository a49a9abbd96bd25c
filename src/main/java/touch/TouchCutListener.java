package touch;

/** Marks the listener XfermodeView hands the cut (marked) bitmap to. */
public interface TouchCutListener {
}
