#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources):
#  - unpacks each AAR on the class path: classes.jar and libs/*.jar into target/classes
#    (test-only AARs into target/test-classes), resources for aapt;
#  - runs Debian's aapt on the app's and the libraries' resources: R for com.zalroria.smbus and
#    com.zalroria.luqiaomodule, a small R for each library package, and target/resources.ap_;
#  - writes BuildConfig.java.
set -euo pipefail
T=target
GEN=$T/generated-sources/android
AARS=$T/aars
rm -rf "$GEN" "$AARS" && mkdir -p "$GEN" "$AARS" "$T/classes" "$T/test-classes"

main_list=$(tr ':' '\n' < $T/aars-main.txt | grep . || true)
all_list=$(tr ':' '\n' < $T/aars-all.txt | grep . || true)

res_args=()
lib_dirs=()
n=0
for aar in $all_list; do
  n=$((n + 1))
  d=$AARS/$n-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if grep -qxF "$aar" <<< "$main_list"; then dest=$T/classes; main=1; else dest=$T/test-classes; main=0; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  # The old support library's resources clash with AndroidX core's; its classes need none of them.
  if [ $main = 1 ] && [[ "$aar" != */com/android/support/* ]]; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
    [ -f "$d/R.txt" ] && lib_dirs+=("$d")
  fi
done

mkdir -p $T/rtxt
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  -S src/main/res -S src/luqiaomodule/res "${res_args[@]}" \
  -A src/main/assets \
  --extra-packages com.zalroria.luqiaomodule \
  -J "$GEN" --output-text-symbols $T/rtxt \
  -F $T/resources.ap_

# A small R for each library package: its own symbols, with the app's ids.
for d in "${lib_dirs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  out=$GEN/$(tr . / <<< "$pkg")/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want { line[$2] = line[$2] $0 "\n"; types[$2] = 1 }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in types) {
        print "  public static final class " t " {"
        n = split(line[t], ls, "\n")
        for (i = 1; i <= n; i++) {
          if (ls[i] == "") continue
          split(ls[i], f, " ")
          v = ls[i]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
          print "    public static final " f[1] " " f[3] " = " v ";"
        }
        print "  }"
      }
      print "}"
    }' "$d/R.txt" $T/rtxt/R.txt > "$out"
done

mkdir -p $GEN/com/zalroria/smbus
cat > $GEN/com/zalroria/smbus/BuildConfig.java <<JAVA
package com.zalroria.smbus;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.zalroria.smbus";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = ${VERSION_CODE};
  public static final String VERSION_NAME = "${VERSION_NAME}";
  public static final boolean FINAL_RELEASE = false;
  public static final boolean QRCodeTest = false;
  /** The backend's base address: a setting (pom property app.baseUrl). */
  public static final String BASE_URL = "${BASE_URL}";
}
JAVA
