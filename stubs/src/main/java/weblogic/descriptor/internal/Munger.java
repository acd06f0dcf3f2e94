/*
 * Stand-in for the application server's Munger, its descriptor reader. Reads a descriptor's XML
 * (JDK DOM, namespace-aware) into the beans of a bean interface, whose class is its name + "Impl".
 * Each child element is mapped through the bean's own schema helper and Helper property name:
 * nested beans are created with the bean as parent and handed, as one array, to the bean's setter
 * for that property; text goes through the bean's setter, whose own checks apply.
 */
package weblogic.descriptor.internal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import weblogic.descriptor.DescriptorBean;

public final class Munger {
    private Munger() {
    }

    public interface SchemaHelper {
        int getPropertyIndex(String elementName);

        boolean isArray(int propertyIndex);

        boolean isBean(int propertyIndex);

        SchemaHelper getSchemaHelper(int propertyIndex);
    }

    public interface ReaderEventInfo {
        String getElementName();

        boolean compareXpaths(String xpath);
    }

    /**
     * Returns a new, empty bean of the given bean interface.
     */
    public static DescriptorBean newBean(Class beanInterface) {
        try {
            return (DescriptorBean) implOf(beanInterface).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No bean class for " + beanInterface.getName(), e);
        }
    }

    /**
     * Reads the stream into a new tree of the given bean interface; null when the stream is empty.
     * A malformed document, an unknown element or a value that a setter refuses is an IOException
     * that says why.
     */
    public static DescriptorBean read(InputStream in, Class beanInterface) throws IOException {
        byte[] data = in.readAllBytes();
        if (data.length == 0) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
            AbstractDescriptorBean bean = (AbstractDescriptorBean) newBean(beanInterface);
            fill(bean, root);
            return bean;
        } catch (ParserConfigurationException | SAXException | ReflectiveOperationException e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            throw new IOException(cause.getMessage(), cause);
        }
    }

    private static void fill(AbstractDescriptorBean bean, Element element) throws IOException,
        ReflectiveOperationException {
        Munger.SchemaHelper schema = bean._getSchemaHelper();
        Map<Method, List<Object>> nested = new LinkedHashMap<Method, List<Object>>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            Element child = (Element) node;
            int index = schema.getPropertyIndex(child.getLocalName());
            if (index < 0) {
                throw new IOException("Unknown element <" + child.getLocalName() + "> in <"
                    + element.getLocalName() + ">");
            }
            Method setter = setter(bean, bean._getHelper().getPropertyName(index));
            Class type = setter.getParameterTypes()[0];
            if (schema.isBean(index)) {
                AbstractDescriptorBean childBean = (AbstractDescriptorBean) implOf(type.getComponentType())
                    .getConstructor(DescriptorBean.class, int.class).newInstance(bean, -1);
                fill(childBean, child);
                nested.computeIfAbsent(setter, s -> new ArrayList<Object>()).add(childBean);
            } else {
                String text = child.getTextContent();
                setter.invoke(bean, type == boolean.class ? (Object) Boolean.valueOf(text.trim()) : text);
            }
        }
        for (Map.Entry<Method, List<Object>> entry : nested.entrySet()) {
            Class componentType = entry.getKey().getParameterTypes()[0].getComponentType();
            entry.getKey().invoke(bean, (Object) entry.getValue().toArray((Object[]) Array.newInstance(componentType, 0)));
        }
    }

    private static Method setter(Object bean, String propertyName) throws NoSuchMethodException {
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals("set" + propertyName) && method.getParameterCount() == 1) {
                return method;
            }
        }
        throw new NoSuchMethodException("set" + propertyName);
    }

    private static Class implOf(Class beanInterface) throws ClassNotFoundException {
        return Class.forName(beanInterface.getName() + "Impl", true, beanInterface.getClassLoader());
    }
}
