/*
 * A one-argument callback whose kind decides what happens to target each time it is invoked. Kinds
 * 0 and 3 call one method on the target, kind 2 recycles a Bitmap, and kind 4 logs and stops a
 * WebView loading. Kind 1 cancels a job only for a non-null cause, and any other kind resumes the
 * target with Unit.
 */
package app.util.coroutine;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import app.telemetry2.LogUtil;

import qg.d1_2;
import qg.l0_2;

public final class ResourceReleaser implements eg.l_2 {
	public final int kind;
	public final Object target;

	public ResourceReleaser(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object cause) {
		Throwable throwable = (Throwable) cause;
		switch (kind) {
			case 0:
				((l0_2) target).b();
				break;
			case 1:
				if (throwable != null) {
					((d1_2) target).q(new CancellationException(throwable.getMessage()));
				}
				break;
			case 2:
				((Bitmap) target).recycle();
				break;
			case 3:
				((sh.p_2) target).c();
				break;
			case 4:
				LogUtil.infoWithTag("RenderWebpageView", "stopLoading");
				((WebView) target).stopLoading();
				break;
			default:
				((qg.i_2) target).resumeWith(Unit.INSTANCE);
				break;
		}
		return Unit.INSTANCE;
	}
}
