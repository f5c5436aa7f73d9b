// Stand-in for the tool suite's common model: a name/value pair with a description.
package oracle.eclipse.tools.common;

/**
 * A named value, such as a request header.
 */
public class NameValuePair {

    private String name;

    private String value;

    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
