// Stand-in for BlurView's BlurViewFacade (Dimezis BlurView, served by no registry here): see BlurView.java.
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    BlurViewFacade setBlurRadius(float radius);
}
