/*
 * Sorts a list in place by a value read through reflection from each element: either a declared
 * field or a public no-argument method. Order is ascending unless the order string equals "desc"
 * in any letter case. Each sort call gives Collections.sort an anonymous comparator. On every
 * comparison it looks the member up on the first element's class and picks a comparison by the
 * member's declared type, using compareNullsFirst and implementsInterface for reference types. The
 * multi-key variants run one stable sort per key from last to first, so the first key ends up as
 * the primary one.
 */
package cn.com.calvera.android.kindframe.file;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 利用反射的思想实现对任意类按某个字段或者GET方法返回值排序
 */
public class ReflectSorter {
	/**
	 * Compared case-insensitively with the order argument, so "DESC" also reverses; any other
	 * value, including null, leaves the comparison ascending.
	 */
	public static final String SORT_DESC = "desc";
	/**
	 * Used by the multi-key sorts as the default when an orders entry is missing or null; the
	 * comparators only test for SORT_DESC, so this value simply means "not reversed".
	 */
	public static final String SORT_ASC = "asc";

	/**
	 * <b>function:</b> 根据对象属性正序排序
	 */
	public static List<?> sortByField(List<?> list, String fieldName) {
		// A null order makes the comparator return its result unnegated, which is ascending.
		return sortByField(list, fieldName, null);
	}

	/**
	 * <b>function:</b> 根据对方法返回值正序排序
	 */
	public static List<?> sortByGetter(List<?> list, String getterName) {
		return sortByGetter(list, getterName, null);
	}

	/**
	 * <b>function:</b> 根据对象属性排序
	 * 
	 * @param order
	 *            asc/desc , null 为正序
	 */
	public static List<?> sortByField(List<?> list, final String fieldName,
			final String order) {
		// Collections.sort reorders the given list itself, so callers see the change even if they
		// ignore the return value, and the list has to support element replacement.
		Collections.sort(list, new Comparator<Object>() {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			public int compare(Object o1, Object o2) {

				Field field = null;

				try {
					// getDeclaredField sees fields of any visibility but only those declared on
					// that exact class; the fallback below tries the direct superclass, one level
					// only.
					field = o1.getClass().getDeclaredField(fieldName);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
					try {
						field = o1.getClass().getSuperclass()
								.getDeclaredField(fieldName);
					} catch (NoSuchFieldException e1) {
						e1.printStackTrace();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

				// When neither lookup finds the field, every pair compares equal, so the stable
				// sort leaves the list in its original order; this early return also skips the
				// desc negation.
				if (field == null) {
					return 0;
				}

				int result = 0;
				try {
					// getDeclaredField can return private fields, and get or getInt would refuse
					// those with IllegalAccessException without this call.
					field.setAccessible(true);

					Class<?> fieldType = field.getType();
					// Primitive fields are read with the typed getters and boxed so compareTo can
					// be used, and they can never be null. Double and Float compareTo put NaN
					// above every number and -0.0 below 0.0.
					if (fieldType == int.class) {

						Integer i = field.getInt(o1);
						result = i.compareTo(field.getInt(o2));

					} else if (fieldType == double.class) {

						Double i = field.getDouble(o1);
						result = i.compareTo(field.getDouble(o2));

					} else if (fieldType == long.class) {

						Long i = field.getLong(o1);
						result = i.compareTo(field.getLong(o2));

					} else if (fieldType == float.class) {

						Float i = field.getFloat(o1);
						result = i.compareTo(field.getFloat(o2));

					} else if (fieldType == Date.class) {

						// Date implements Comparable, so this branch gives the same result as the
						// next one; both place a null value before any non-null one.
						result = compareNullsFirst((Date) field.get(o1), (Date) field.get(o2));

					} else if (implementsInterface(fieldType, Comparable.class)) {

						// Wrapper and String fields land here because implementsInterface finds
						// Comparable among their inherited interfaces. A field declared with the
						// type Comparable itself does not, since implementsInterface never
						// compares the type with the interface directly.
						result = compareNullsFirst((Comparable) field.get(o1), (Comparable) field.get(o2));

					} else { // 内建类型都表示不了，难道都是自定义类型？

						// Used for everything else, including boolean, short, byte and char
						// fields, which match none of the checks above. Values are compared as
						// text, so a short holding 10 sorts before one holding 9 because "10" <
						// "9" character by character, and null becomes "null".
						result = String.valueOf(field.get(o1)).compareTo(
								String.valueOf(field.get(o2)));
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Negation turns ascending into descending; with desc, the nulls that
				// compareNullsFirst put first move to the end.
				if (order != null && order.toLowerCase().equals(SORT_DESC)) {
					return -result;
				} else {
					return result;
				}
			}
		});

		return list;
	}

	/**
	 * <b>function:</b> 根据get方法返回值排序
	 * 
	 * @param order
	 *            asc/desc , null 为正序
	 */
	public static List<?> sortByGetter(List<?> list, final String getterName,
			final String order) {
		Collections.sort(list, new Comparator<Object>() {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			public int compare(Object o1, Object o2) {
				int result = 0;
				try {
					/**
					 * 获得get方法
					 */
					Method m1 = o1.getClass().getMethod(getterName);
					// The getMethod call above finds only public methods taking no arguments,
					// including inherited ones; setAccessible lets invoke reach such a method even
					// when it is declared in a non-public class.
					m1.setAccessible(true);

					Class returnType = m1.getReturnType();
					// For a primitive return type invoke returns the boxed wrapper, so these casts
					// hold and the values are never null.
					if (returnType == int.class) {

						result = ((Integer) m1.invoke(o1))
								.compareTo((Integer) m1.invoke(o2));

					} else if (returnType == double.class) {

						result = ((Double) m1.invoke(o1))
								.compareTo((Double) m1.invoke(o2));

					} else if (returnType == long.class) {

						result = ((Long) m1.invoke(o1))
								.compareTo((Long) m1.invoke(o2));

					} else if (returnType == float.class) {

						result = ((Float) m1.invoke(o1))
								.compareTo((Float) m1.invoke(o2));

					} else if (returnType == Date.class) {

						result = compareNullsFirst((Date) m1.invoke(o1), (Date) m1.invoke(o2));

					} else if (implementsInterface(returnType, Comparable.class)) {

						// A getter declared to return a wrapper such as Integer or Long comes here
						// rather than to the primitive branches, so a null return sorts first.
						result = compareNullsFirst((Comparable) m1.invoke(o1), (Comparable) m1.invoke(o2));

					} else { // 内建类型都表示不了，难道都是自定义类型？
						// Same text fallback as in sortByField: numbers of other types and
						// booleans are compared by their string form.
						result = String.valueOf(m1.invoke(o1)).compareTo(
								String.valueOf(m1.invoke(o2)));
					}
				} catch (NoSuchMethodException e) {
					// Each reflective failure is printed and leaves result at 0, so that pair
					// counts as equal; with a missing getter the list keeps its order.
					System.out.println(e);
				} catch (IllegalAccessException e) {
					System.out.println(e);
				} catch (InvocationTargetException e) {
					System.out.println(e);
				}
				if (order != null && order.toLowerCase().equals(SORT_DESC)) {
					return -result;
				} else {
					return result;
				}
			}
		});
		return list;
	}

	/**
	 * <b>function:</b> 根据多个字段排序
	 * 
	 * @param orders
	 *            相对应fields中元素的顺序:asc/desc , 默认asc
	 */
	public static List<?> sortByFields(List<?> list, final String[] fields,
			final String[] orders) {
		// A null or empty key array returns the list untouched, without sorting.
		if (fields == null || fields.length <= 0) {
			return list;
		}

		// Keys are applied last to first, and each pass is a stable Collections.sort, so ties in a
		// later pass keep the order from the earlier one. With fields {"dept", "age"} the list is
		// sorted by age and then by dept, so dept is the primary key and age orders the entries
		// within each dept.
		for (int j = fields.length - 1; j >= 0; j--) {
			final String fieldName = fields[j];
			// An orders array shorter than fields is allowed: with three fields and orders
			// {"desc"}, only the first key is descending and the other two fall back to SORT_ASC.
			final String order = (orders != null && orders.length > j && orders[j] != null) ? orders[j]
					: SORT_ASC;

			// Each pass builds its own comparator holding that key's name and order; the per-pair
			// logic is the same as in sortByField.
			Collections.sort(list, new Comparator<Object>() {
				@SuppressWarnings({ "rawtypes", "unchecked" })
				public int compare(Object o1, Object o2) {

					Field field = null;

					try {
						field = o1.getClass().getDeclaredField(fieldName);
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
						try {
							field = o1.getClass().getSuperclass()
									.getDeclaredField(fieldName);
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}

					if (field == null) {
						return 0;
					}

					int result = 0;
					try {
						field.setAccessible(true);

						Class<?> fieldType = field.getType();
						if (fieldType == int.class) {

							Integer i = field.getInt(o1);
							result = i.compareTo(field.getInt(o2));

						} else if (fieldType == double.class) {

							Double i = field.getDouble(o1);
							result = i.compareTo(field.getDouble(o2));

						} else if (fieldType == long.class) {

							Long i = field.getLong(o1);
							result = i.compareTo(field.getLong(o2));

						} else if (fieldType == float.class) {

							Float i = field.getFloat(o1);
							result = i.compareTo(field.getFloat(o2));

						} else if (fieldType == Date.class) {

							result = compareNullsFirst((Date) field.get(o1), (Date) field.get(o2));

						} else if (implementsInterface(fieldType,
								Comparable.class)) {

							result = compareNullsFirst((Comparable) field.get(o1), (Comparable) field.get(o2));

						} else { // 内建类型都表示不了，难道都是自定义类型？

							result = String.valueOf(field.get(o1)).compareTo(
									String.valueOf(field.get(o2)));
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					if (order != null
							&& order.toLowerCase().equals(SORT_DESC)) {
						return -result;
					} else {
						return result;
					}
				}
			});
		}
		return list;
	}

	/**
	 * <b>function:</b> 根据多个get方法返回值排序
	 * 
	 * @param orders
	 *            相对应getterNames中元素的顺序:asc/desc , 默认asc
	 */
	public static List<?> sortByGetters(List<?> list,
			final String[] getterNames, final String[] orders) {
		if (getterNames == null || getterNames.length <= 0) {
			return list;
		}

		// Same last-to-first stable passes as sortByFields, reading public getters instead of
		// fields.
		for (int j = getterNames.length - 1; j >= 0; j--) {
			final String getterName = getterNames[j];
			final String order = (orders != null && orders.length > j && orders[j] != null) ? orders[j]
					: SORT_ASC;

			Collections.sort(list, new Comparator<Object>() {
				@SuppressWarnings({ "rawtypes", "unchecked" })
				public int compare(Object o1, Object o2) {
					int result = 0;
					try {
						/**
						 * 获得get方法
						 */
						Method m1 = o1.getClass().getMethod(getterName);
						m1.setAccessible(true);

						Class returnType = m1.getReturnType();
						if (returnType == int.class) {

							result = ((Integer) m1.invoke(o1))
									.compareTo((Integer) m1.invoke(o2));

						} else if (returnType == double.class) {

							result = ((Double) m1.invoke(o1))
									.compareTo((Double) m1.invoke(o2));

						} else if (returnType == long.class) {

							result = ((Long) m1.invoke(o1))
									.compareTo((Long) m1.invoke(o2));

						} else if (returnType == float.class) {

							result = ((Float) m1.invoke(o1))
									.compareTo((Float) m1.invoke(o2));

						} else if (returnType == Date.class) {

							result = compareNullsFirst((Date) m1.invoke(o1), (Date) m1.invoke(o2));

						} else if (implementsInterface(returnType,
								Comparable.class)) {

							result = compareNullsFirst((Comparable) m1.invoke(o1), (Comparable) m1.invoke(o2));

						} else { // 内建类型都表示不了，难道都是自定义类型？

							result = String.valueOf(m1.invoke(o1)).compareTo(
									String.valueOf(m1.invoke(o2)));
						}
					} catch (NoSuchMethodException e) {
						// Failures are printed and count the pair as equal, so this pass keeps the
						// order left by the previous pass.
						System.out.println(e);
					} catch (IllegalAccessException e) {
						System.out.println(e);
					} catch (InvocationTargetException e) {
						System.out.println(e);
					}
					if (order != null
							&& order.toLowerCase().equals(SORT_DESC)) {
						return -result;
					} else {
						return result;
					}
				}
			});
		}
		return list;
	}

	/**
	 * Compares two dates or other Comparable values; an unset (null) value sorts before any set one.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static int compareNullsFirst(Comparable c1, Comparable c2) {
		// Two nulls compare equal; otherwise the null one is smaller, so (null, d) gives -1 and
		// (d, null) gives 1.
		if (c1 == null || c2 == null) {
			return c1 == c2 ? 0 : (c1 == null ? -1 : 1);
		}
		return c1.compareTo(c2);
	}

	/**
	 * <b>function:</b> 判断class是否实现了某接口
	 */
	public static boolean implementsInterface(Class<?> c1,
			Class<?> interface1) {
		// getInterfaces lists only the interfaces c1 names directly. The recursion into each one
		// walks its super-interfaces, and the superclass step below covers interfaces that c1
		// inherits; primitives return an empty array here.
		Class<?>[] cs = c1.getInterfaces();
		boolean flag = false;
		for (Class<?> c : cs) {
			if (c == interface1 || implementsInterface(c, interface1)) {
				flag = true;
				break;
			}
		}
		// Reached only when nothing in c1's own interface tree matched. Primitives, interfaces and
		// Object have a null superclass, so the search stops there with false.
		if (!flag && c1.getSuperclass() != null) {
			return implementsInterface(c1.getSuperclass(), interface1);
		}
		return flag;
	}
}
