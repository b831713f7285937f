package json;

import com.google.gson.JsonParseException;

/**
 * This exception is raised when Gson was unable to read an input stream or write to one.
 */
public final class JsonIOException extends JsonParseException {

  public JsonIOException(String msg) {
    super(msg);
  }

  /**
   * The cause, such as an IOException, is kept so the underlying failure is not lost.
   */
  public JsonIOException(Throwable cause) {
    super(cause);
  }
}
