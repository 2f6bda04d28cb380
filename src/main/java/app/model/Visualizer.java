package app.model;

import com.google.protobuf.Parser;
import solver.MethodSelector;

/**
 * Protobuf message describing a visualizer.
 */
public final class Visualizer extends
		com.google.protobuf.GeneratedMessageLite {
	public Visualizer() {
	}

	public static final int TYPE_FIELD_NUMBER = 1;
	private int type_;
	/**
	 * @return The type.
	 */
	public final WipeType getType() {
		WipeType result;
		switch (type_) {
			case 0:
				result = WipeType.CIRCLE;
				break;
			case 1:
				result = WipeType.LINE;
				break;
			case 2:
				result = WipeType.LINE_MIRRORED;
				break;
			default:
				result = null;
				break;
		}
		return result == null ? WipeType.UNRECOGNIZED : result;
	}
	/**
	 * @param value The type to set.
	 */
	public static void setType(Visualizer visualizer, WipeType value) {
		visualizer.type_ = value.getNumber();
	}

	public static final int WIDTH_FIELD_NUMBER = 2;
	private int width_;
	/**
	 * @return The width.
	 */
	public final int getWidth() {
		return width_;
	}
	/**
	 * @param value The width to set.
	 */
	public static void setWidth(Visualizer visualizer, int value) {
		
		visualizer.width_ = value;
	}

	public static final int COLOR_FIELD_NUMBER = 3;
	private int color_;
	/**
	 * @return The color.
	 */
	public final int getColor() {
		return color_;
	}
	/**
	 * @param value The color to set.
	 */
	public static void setColor(Visualizer visualizer, int value) {
		
		visualizer.color_ = value;
	}

	public static final int LINES_FIELD_NUMBER = 4;
	private int lines_;
	/**
	 * @return The lines.
	 */
	public final int getLines() {
		return lines_;
	}
	/**
	 * @param value The lines to set.
	 */
	public static void setLines(Visualizer visualizer, int value) {
		
		visualizer.lines_ = value;
	}

	public static final int LINE_WIDTH_FIELD_NUMBER = 5;
	private int lineWidth_;
	/**
	 * @return The lineWidth.
	 */
	public final int getLineWidth() {
		return lineWidth_;
	}
	/**
	 * @param value The lineWidth to set.
	 */
	public static void setLineWidth(Visualizer visualizer, int value) {
		
		visualizer.lineWidth_ = value;
	}

	public static final int POWER_FIELD_NUMBER = 6;
	private boolean power_;
	/**
	 * @return The power.
	 */
	public final boolean getPower() {
		return power_;
	}
	/**
	 * @param value The power to set.
	 */
	public static void setPower(Visualizer visualizer, boolean value) {
		
		visualizer.power_ = value;
	}

	public static final int BEAT_FIELD_NUMBER = 7;
	private boolean beat_;
	/**
	 * @return The beat.
	 */
	public final boolean getBeat() {
		return beat_;
	}
	/**
	 * @param value The beat to set.
	 */
	public static void setBeat(Visualizer visualizer, boolean value) {
		
		visualizer.beat_ = value;
	}

	public static final int YR_FIELD_NUMBER = 8;
	private float yr_;
	/**
	 * @return The yr.
	 */
	public final float getYr() {
		return yr_;
	}
	/**
	 * @param value The yr to set.
	 */
	public static void setYr(Visualizer visualizer, float value) {
		
		visualizer.yr_ = value;
	}

	public static VisualizerBuilder newBuilder() {
		return (VisualizerBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	@Override
	public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
		// Operation requested by the protobuf runtime
		switch (MethodSelector.ordinalOf(i)) {
			case 0:
			{
				return (byte) 1;
			}
			case 2:
			{
				Object[] objects = new Object[] {
						"type_",
						"width_",
						"color_",
						"lines_",
						"lineWidth_",
						"power_",
						"beat_",
						"yr_",
				};
				String info = "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\f\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0007\u0007\u0007\b\u0001";
				return newMessageInfo(
							DEFAULT_INSTANCE, info, objects);
			}
			case 3:
			{
				return new Visualizer();
			}
			case 4:
			{
				return new VisualizerBuilder(DEFAULT_INSTANCE);
			}
			case 5:
			{
				return DEFAULT_INSTANCE;
			}
			case 6:
			{
				Parser parser = PARSER;
				if (parser == null) {
					synchronized (Visualizer.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
									new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
											DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
		}
		throw null;
	}

	private static final Visualizer DEFAULT_INSTANCE;
	static {
		Visualizer defaultInstance = new Visualizer();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
				Visualizer.class, defaultInstance);
	}

	public static Visualizer getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser PARSER;
}
