// Stand-in for BlurView's BlurAlgorithm (Dimezis BlurView, served by no registry here): see BlurView.java.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
