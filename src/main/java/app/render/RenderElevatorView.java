package app.render;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

import widget.cache.MediaDownloader;
import fg.Intrinsics;
import fl.ContentSource;
import pf.Lazy;
import pf.LazyThreadSafetyMode;
import app.gesture.ElevatorManager;
import app.telemetry2.LogUtil;
import app.state2.Koin;
import app.koin.KoinComponent;
import render.Content;
import render.PlaylistLayout;
import render.RenderElevator;

/**
 * WebView player for elevator content. File and content access are on so the page can load from
 * the per-content directory, and autoplay needs no user gesture.
 */
public final class RenderElevatorView extends WebView implements Player, KoinComponent {
   public boolean muted;
   public qg.d0_2 player;
   public RenderListener listener;
   public final od.a_2 scope;
   public final Object inventoryLazy;
   public final Object elevatorLazy;
   public PlayerState state;
   public float volume;

   public RenderElevatorView(Context context) {
      super(context, null, 0);
      this.scope = qg.a0_2.c(vg.n_2.a);
      ElevatorKoinResolver inventoryResolver = new ElevatorKoinResolver(this, 0);
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      // Both collaborators resolve lazily under a synchronized lazy, once, on first use, not
      // during construction.
      this.inventoryLazy = pf.a_2.c(mode, inventoryResolver);
      this.elevatorLazy = pf.a_2.c(mode, new ElevatorKoinResolver(this, 1));
      this.state = PlayerState.NONE;
      this.volume = 1.0F;
      this.getSettings().setJavaScriptEnabled(true);
      this.getSettings().setAllowFileAccess(true);
      this.getSettings().setAllowContentAccess(true);
      this.getSettings().setDomStorageEnabled(true);
      this.getSettings().setMediaPlaybackRequiresUserGesture(false);
      this.getSettings().setDomStorageEnabled(true);
      // Background colour 0 is fully transparent, so whatever is behind shows until the page
      // paints.
      this.setBackgroundColor(0);
   }

   public static final ElevatorManager elevatorManagerOf(RenderElevatorView view) {
      return view.getElevatorManager();
   }

   public static final MediaDownloader inventoryOf(RenderElevatorView view) {
      return view.getInventory();
   }

   private final ElevatorManager getElevatorManager() {
      return (ElevatorManager)((Lazy)this.elevatorLazy).getValue();
   }

   private final MediaDownloader getInventory() {
      return (MediaDownloader)((Lazy)this.inventoryLazy).getValue();
   }

   @Override
   public final void start() {
      // Only records the state; loading already started in prepare.
      this.state = PlayerState.PLAYING;
   }

   @Override
   public final void prepare(Content content, boolean autoStart, long startFrom) {
      Intrinsics.f(content, "content");
      // Content must be a RenderElevator, or the cast throws.
      RenderElevator elevator = (RenderElevator)content;
      // A muted playlist forces volume 0. Muted is set only by applyPlaylist, so that must run
      // before prepare to take effect.
      this.volume = this.muted ? 0.0F : elevator.volume;
      MediaDownloader inventory = this.getInventory();
      int id = elevator.id;
      // Local files for this content live in a per-id subdirectory
      File directory = ag.k_2.Y(((ContentSource)inventory).contentDirectory(), String.valueOf(id));
      this.setWebViewClient(new LocalFileWebViewClient(0, this, directory));
      this.setWebChromeClient(new RenderChromeClient(0));
      this.loadUrl(elevator.url);
      this.state = PlayerState.PREPARED;
   }

   @Override
   public Koin getKoin() {
      return KoinComponent.super.getKoin();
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
      Intrinsics.f(playlist, "playlist");
      this.muted = playlist.muted;
   }

   @Override
   public final void onDetachedFromWindow() {
      LogUtil.infoWithTag("RenderElevatorView", "Release webview");
      this.state = PlayerState.NONE;
      // Destroy runs before super; a destroyed WebView cannot be prepared or loaded again.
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
