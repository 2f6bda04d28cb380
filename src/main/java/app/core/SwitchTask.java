/*
 * A deferred action bound to two captured values and run with no arguments. Kind 6 starts audio
 * playback of a render file on a SpectrumPlayer and then notifies the player's ready listener.
 * Every other kind unsubscribes an MqttClientImpl from one topic. Both branches return Unit.
 */
package app.core;

import app.mqtt.MqttClientImpl;
import app.telemetry2.LogUtil;

import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient;
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client;
import com.hivemq.client.mqtt.mqtt5.message.unsubscribe.Mqtt5Unsubscribe;
import com.hivemq.client.mqtt.mqtt5.message.unsubscribe.Mqtt5UnsubscribeBuilder;

import render.RenderNativeFile;

import spectrum.ContentListener;
import spectrum.SpectrumPlayer;

public final class SwitchTask implements kotlin.jvm.functions.Function0 {

  private final int kind;
  private final Object arg0, arg1;

  // Each kind selects one deferred action on the two captured values.
  @Override
  public final Object invoke() {
    switch (this.kind) {
       case 6: {
        final ContentListener visualizer;
        final RenderNativeFile content;

        final SpectrumPlayer spectrumPlayer;

        spectrumPlayer = (SpectrumPlayer)arg0;
        content = (RenderNativeFile)arg1;

        // Playback is requested before the listener is told. The request uses the file's renderId
        // and path with the fixed type audio.
        spectrumPlayer.requestPlayback(content.renderId, content.path, "audio");
        visualizer = spectrumPlayer.readyListener;

        // The listener field is read once into a local, so the null check and the call see the
        // same object. With no listener there is no notification.
        if (visualizer != null) ((ContentListener)visualizer).onContent(content, content.path);

        return kotlin.Unit.INSTANCE;
       } default: {
        final MqttClientImpl mqttClient;
        final String topic;
        final Mqtt5Client client;
        final Mqtt5AsyncClient unsubscribe;
        final Mqtt5UnsubscribeBuilder.Complete filters;

        mqttClient = (MqttClientImpl)arg0;
        topic = (String)arg1;
        client = mqttClient.getClient();
        unsubscribe = client.toAsync();
        // Builds an unsubscribe with a single topic filter and sends it through the async view of
        // the client.
        filters = Mqtt5Unsubscribe.builder().topicFilter(topic);
        unsubscribe.unsubscribe(filters.build());
        // This is logged as soon as the request is sent. The future returned by unsubscribe is not
        // awaited, so the log does not confirm that the broker acknowledged it.
        LogUtil.infoWithTag("MqttClient", "Unsubscribed from ".concat(topic));

        return kotlin.Unit.INSTANCE;
       }
    }
  }

  /**
   * n is the kind. arg0 and arg1 must match the types the chosen branch casts to, or invoke throws
   * ClassCastException.
   */
  public SwitchTask(final int n, final Object arg0, final Object arg1) {
    super();
    this.kind = n;
    this.arg0 = arg0;
    this.arg1 = arg1;
  }
}
