package anticheat.movement;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class MovementReflection {
   public static void setPlayerField(Player player, Object argument) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
      Object handle = invokePlayerMethod(player);
      // getField finds only public fields, including inherited ones.
      Field field = handle.getClass().getField(StringDecoder.decode("kazt~\u007fXbuc~nodtc"));
      Object fieldValue = field.get(handle);
      fieldValue.getClass()
         .getMethod(StringDecoder.decode("n8s9M<~6x)"),
            findClass(StringDecoder.decode("`cv~f#Klxf~y")))
         .invoke(fieldValue, argument);
   }
   
   public static Object readField(Object target, String fieldName) throws IllegalAccessException, NoSuchFieldException {
      // getDeclaredField searches only the exact runtime class, not its superclasses.
      // setAccessible makes non-public fields readable.
      Field field = target.getClass().getDeclaredField(fieldName);
      field.setAccessible(true);
      return field.get(target);
   }
   
   public static void invokeOnOnlinePlayers(Object argument) {
      try {
         Iterator iterator = Bukkit.getOnlinePlayers().iterator();
         
         while(iterator.hasNext()) {
            Player player = (Player)iterator.next();
            Object handle = invokePlayerMethod(player);
            Object fieldValue = handle.getClass().getField(StringDecoder.decode("kazt~\u007fXbuc~nodtc")).get(handle);
            Method method = fieldValue.getClass().getMethod(StringDecoder.decode("n8s9M<~6x)"), findClass(StringDecoder.decode("`cv~f#Klxf~y")));
            method.invoke(fieldValue, argument);
         }
      } catch (Throwable thrown) {
         // The first failure ends the loop, so players after it get nothing. The original
         // throwable is passed on unchanged, even when it is a checked exception.
         throw rethrow(thrown);
      }
   
   }
   
   public static void invokeOnNamedPlayers(List names, Object argument) {
      try {
         Iterator iterator = names.iterator();
         
         while(iterator.hasNext()) {
            String name = (String)iterator.next();
            // Bukkit.getPlayer returns null when no online player matches the name; that name is skipped.
            Player player = Bukkit.getPlayer(name);
            if (player == null) continue;
            Object handle = invokePlayerMethod(player);
            Object fieldValue = handle.getClass().getField(StringDecoder.decode("m1|$x/^2s3x>i4r3")).get(handle);
            Method method = fieldValue.getClass().getMethod(StringDecoder.decode("hhuiKlxf~y"), findClass(StringDecoder.decode("f3p.`sM<~6x)")));
            method.invoke(fieldValue, argument);
         }
      } catch (Throwable thrown) {
         thrown.printStackTrace();
      }
   
   }
   
   public static Object invokeScoreboardMethod(Scoreboard scoreboard) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      return scoreboard.getClass()
         .getMethod(StringDecoder.decode(":x)U<s9q8"))
         .invoke(scoreboard);
   }
   
   public static Object invokePlayerMethod(Player player) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      return player.getClass().getMethod(StringDecoder.decode("j~ySluiwh")).invoke(player);
   }
   
   public static Field getAccessibleField(Class type, String fieldName) throws NoSuchFieldException {
      Field field = type.getDeclaredField(fieldName);
      field.setAccessible(true);
      return field;
   }
   
   public static Object readFieldOf(Field field, Object target) {
      try {
         return field.get(target);
      } catch (Exception e) {
         e.printStackTrace();
         // A null return is the same for a failed read and for a field that holds null.
         return null;
      }
   }
   
   public static void setField(Object target, String fieldName, Object value) {
      try {
          Field field = target.getClass().getDeclaredField(fieldName);
          field.setAccessible(true);
          field.set(target, value);
      } catch (Throwable e) {
     	  // Failures are only printed, so the caller never learns that the write did not happen.
     	  e.printStackTrace();
      }
   }
   
   // Resolves a class name against the running server's version package.
   public static Class findClass(String className) {
   try {
      // Any failure here or in the lookup, such as too few package segments, prints the error and
      // returns null.
      String version = Bukkit.getServer().getClass().getPackage().getName().replace(StringDecoder.decode("s"), StringDecoder.decode("!")).split(StringDecoder.decode("q"))[3];
      return Class.forName(className.replace(StringDecoder.decode("vu`hp"), (new StringBuilder()).append(StringDecoder.decode("3x)30t3x>o<{)3.x/k8os")).append(version).toString()).replace(StringDecoder.decode("`cvp"), (new StringBuilder()).append(StringDecoder.decode("s8isp4s8~/|;is")).append(version).toString()).replace(StringDecoder.decode("`nyp"), (new StringBuilder()).append(StringDecoder.decode("r/zs\u007f(v6t)3>o<{)\u007f(v6t)3s")).append(version).toString()));
   } catch (Throwable e) {
	   e.printStackTrace();
       return null;
   }
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets a checked exception leave a method that does not declare it. The
      // method never returns normally; its return type only lets callers write "throw
      // rethrow(...)" so the compiler sees that the path ends.
      throw (T) thrown;
   }
}
