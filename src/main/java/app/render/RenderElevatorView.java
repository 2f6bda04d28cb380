/*
 * Plays elevator content by loading its URL into a WebView set up for scripted, autoplaying pages.
 * prepare takes the volume from the playlist mute flag or the content, points a
 * WebViewClientAdapter at the content's own folder under the inventory's content directory, and
 * loads the page. Most other Player calls only record state. The inventory and the elevator
 * controller are resolved through Koin when first used.
 */
package app.render;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

import widget.cache.MediaDownloader;
import fl.ContentSource;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.elevator.ElevatorController;
import app.telemetry2.LogUtil;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import render.Content;
import render.PlaylistLayout;
import render.RenderElevator;

public final class RenderElevatorView extends WebView implements Player, KoinComponent {
   /**
    * Set by applyPlaylist and read in prepare, so a playlist must be applied before prepare for
    * muting to take effect.
    */
   public boolean muted;
   public kotlinx.coroutines.Job player;
   public RenderListener listener;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final Object inventoryLazy;
   public final Object elevatorLazy;
   public PlayerState state;
   public float volume;

   public RenderElevatorView(Context context) {
      super(context, null, 0);
      this.scope = qg.a0_2.c(kotlinx.coroutines.Dispatchers.getMain());
      KoinServiceProvider inventoryResolver = new KoinServiceProvider(this, 0);
      // The getters read these fields through Lazy; SYNCHRONIZED asks for a single resolution even
      // when several threads read them first.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      this.inventoryLazy = pf.a_2.c(mode, inventoryResolver);
      this.elevatorLazy = pf.a_2.c(mode, new KoinServiceProvider(this, 1));
      this.state = PlayerState.NONE;
      this.volume = 1.0F;
      this.getSettings().setJavaScriptEnabled(true);
      this.getSettings().setAllowFileAccess(true);
      this.getSettings().setAllowContentAccess(true);
      this.getSettings().setDomStorageEnabled(true);
      // Autoplay without a user gesture lets media in the page start unattended once loaded.
      this.getSettings().setMediaPlaybackRequiresUserGesture(false);
      this.getSettings().setDomStorageEnabled(true);
      // 0 is a fully transparent color, so whatever lies behind the view shows through until the
      // page draws.
      this.setBackgroundColor(0);
   }

   /**
    * Static accessors give other classes reach to the private lazy getters.
    */
   public static final ElevatorController elevatorManagerOf(RenderElevatorView view) {
      return view.getElevatorManager();
   }

   public static final MediaDownloader inventoryOf(RenderElevatorView view) {
      return view.getInventory();
   }

   private final ElevatorController getElevatorManager() {
      return (ElevatorController)((Lazy)this.elevatorLazy).getValue();
   }

   private final MediaDownloader getInventory() {
      return (MediaDownloader)((Lazy)this.inventoryLazy).getValue();
   }

   /**
    * Only records PLAYING; the page was already loaded in prepare.
    */
   @Override
   public final void start() {
      this.state = PlayerState.PLAYING;
   }

   @Override
   public final void prepare(Content content, boolean autoStart, long startFrom) {
      fg.k_2.f(content, "content");
      RenderElevator elevator = (RenderElevator)content;
      this.volume = this.muted ? 0.0F : elevator.volume;
      MediaDownloader inventory = this.getInventory();
      int id = elevator.id;
      // Local files for this content live in a per-id subdirectory
      File directory = kotlin.io.FilesKt.resolve(((ContentSource)inventory).contentDirectory(), String.valueOf(id));
      this.setWebViewClient(new WebViewClientAdapter(0, this, directory));
      this.setWebChromeClient(new PosterChromeClient(0));
      this.loadUrl(elevator.url);
      // PREPARED is set as soon as loading is requested, not when the page finishes.
      this.state = PlayerState.PREPARED;
   }

   @Override
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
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
      this.muted = playlist.muted;
   }

   @Override
   public final void onDetachedFromWindow() {
      LogUtil.infoWithTag("RenderElevatorView", "Release webview");
      this.state = PlayerState.NONE;
      qg.a0_2.f(this.scope, null);
      // destroy runs before super.onDetachedFromWindow, and state is reset first so the view
      // reports NONE afterwards.
      this.destroy();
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

   @Override
   public final void stop() {
      this.state = PlayerState.NONE;
   }
}
