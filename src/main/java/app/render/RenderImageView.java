/*
 * Shows image content as a Player. prepare picks a scale type, loads the image URL through Coil
 * straight into this view and marks it prepared. start and detaching from the window report the
 * item's id to the listener as the start and end of playback.
 */
package app.render;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import playlist.PlaylistView;
import app.playlist2.ContentScale;
import render.Content;
import render.PlaylistLayout;
import render.RenderImage;

public final class RenderImageView extends AppCompatImageView implements Player {
   public PlayerState state = PlayerState.NONE;
   public RenderImage item;
   /**
    * Set from the playlist; when true it overrides each image's own scale with FIT.
    */
   public boolean fitToFrame;
   public RenderListener listener;

   /**
    * The listener must be a PlaylistView, since it is cast to one; with no prepared item or no
    * listener only the state changes.
    */
   @Override
   public final void start() {
      RenderImage item = this.item;
      if (item != null) {
         RenderListener listener = this.getListener();
         if (listener != null) {
            int id = item.id;
            ((PlaylistView)listener).startPlayback(id);
         }
      }

      this.state = PlayerState.PLAYING;
   }

   @Override
   public final void prepare(Content content, boolean autoStart, long startFrom) {
      fg.k_2.f(content, "content");
      RenderImage image = (RenderImage)content;
      this.item = image;
      ContentScale scale = this.fitToFrame ? ContentScale.FIT : image.scale;
      ImageView.ScaleType scaleType;
      // Ordinal 0 maps to CENTER_CROP and 1 to FIT_CENTER; any other ordinal throws before the
      // image is requested.
      switch(scale.ordinal()) {
      case 0:
         scaleType = ImageView.ScaleType.CENTER_CROP;
         break;
      case 1:
         scaleType = ImageView.ScaleType.FIT_CENTER;
         break;
      default:
         throw new kotlin.NoWhenBranchMatchedException();
      }

      this.setScaleType(scaleType);
      String url = image.url;
      coil3.ImageLoader loader = coil3.SingletonImageLoader.get(this.getContext());
      coil3.request.ImageRequest.Builder builder = new coil3.request.ImageRequest.Builder(this.getContext());
      builder.data(url);
      coil3.request.ImageRequests_androidKt.target(builder, this);
      // Both Coil caches are disabled, so every prepare fetches the URL again instead of reusing
      // an earlier decoded or stored copy.
      builder.memoryCachePolicy(coil3.request.CachePolicy.DISABLED).diskCachePolicy(coil3.request.CachePolicy.DISABLED);
      coil3.request.ImageRequest request = builder.build();
      loader.enqueue(request);
      // The request runs asynchronously, so PREPARED is set before the image has actually been
      // drawn.
      this.state = PlayerState.PREPARED;
   }

   public RenderListener getListener() {
      return this.listener;
   }

   @Override
   public PlayerState getState() {
      return this.state;
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void applyPlaylist(PlaylistLayout playlist) {
      fg.k_2.f(playlist, "playlist");
      this.fitToFrame = playlist.fitToFrame;
   }

   /**
    * endPlayback is sent whenever an item was prepared, even if start was never called.
    */
   @Override
   public final void onDetachedFromWindow() {
      RenderImage item = this.item;
      if (item != null) {
         RenderListener listener = this.getListener();
         if (listener != null) {
            int id = item.id;
            ((PlaylistView)listener).endPlayback(id);
         }
      }

      this.state = PlayerState.NONE;
      super.onDetachedFromWindow();
   }

   @Override
   public void setListener(RenderListener listener) {
      this.listener = listener;
   }

   @Override
   public void setVisible(boolean visible) {
      Player.super.setVisible(visible);
   }

   @Override
   public void setVolume(float volume) {
   }

   /**
    * Clears the picture but leaves state and the prepared item unchanged.
    */
   @Override
   public final void stop() {
      this.setImageDrawable(null);
   }

   public RenderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
