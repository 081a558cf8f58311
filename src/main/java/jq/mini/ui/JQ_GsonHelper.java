/*
 * Wraps one shared Gson behind static calls that read JSON into a bean, a list of beans or a map,
 * or write a bean back to text. The Gson is built once, with a String reader that accepts any JSON
 * value and a rule that skips Sina_Bean's own fields. The reading calls catch any failure and
 * print its trace; createJsonString alone lets an exception through.
 */
package jq.mini.ui;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Comment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson for the app's beans. A String field also takes a JSON object or array, kept as its JSON
 * text, because several beans parse such fields again later. The state fields of Sina_Bean
 * (error code, page, cache flag and the base list that subclasses hide) are neither read nor
 * written. Every method returns null when the text does not parse.
 */
public class JQ_GsonHelper {

	private static final TypeAdapter<String> STRING_ADAPTER = new TypeAdapter<String>() {
		@Override
		public void write(JsonWriter out, String value) throws IOException {
			out.value(value);
		}

		@Override
		public String read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			// JsonParser reads the whole nested value and leaves the reader just after it, so the
			// field gets e.g. the text {"a":1} and the outer parse carries on.
			if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
				JsonElement element = new JsonParser().parse(in);
				return element.toString();
			}
			// A boolean becomes "true" or "false"; a number falls to nextString below, which gives
			// its literal text, so 12 reads as "12".
			if (token == JsonToken.BOOLEAN) {
				return Boolean.toString(in.nextBoolean());
			}
			return in.nextString();
		}
	};

	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(String.class, STRING_ADAPTER)
			.setExclusionStrategies(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					// Matches only fields whose declaring class is Sina_Bean itself, so fields a
					// subclass declares, even one named like a hidden base field, are still
					// mapped.
					return f.getDeclaringClass() == Sina_Bean.class;
				}

				@Override
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			}).create();

	public static <T> T getObject(String json, Class<T> cls) {
		try {
			return GSON.fromJson(json, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The list returned can be changed by the caller.
	 */
	public static <T> List<T> getListObject(String json, Class<T> cls) {
		try {
			// Builds the runtime type List<cls>, since a plain List.class would leave the elements
			// as Gson's own maps instead of cls objects.
			Type type = TypeToken.getParameterized(List.class, cls).getType();
			return GSON.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String createJsonString(Object object) {
		return GSON.toJson(object);
	}

	public static Map<String, Sina_Comment.CommentCount.CommentCountItem> getMapCommentCount(String json) {
		try {
			// The anonymous TypeToken subclass keeps the full generic type, so each value is read
			// as a CommentCountItem keyed by the JSON object's names.
			return GSON.fromJson(json, new TypeToken<Map<String, Sina_Comment.CommentCount.CommentCountItem>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Map<String, String> getMapStr(String json) {
		try {
			return GSON.fromJson(json, new TypeToken<Map<String, String>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
