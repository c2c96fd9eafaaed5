#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (cwd = project basedir), after
# maven-dependency-plugin copied every AAR to target/aars/{compile,test}/.
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes (test-scope AARs -> target/test-classes)
#  2. AAR res + app res -> tools/AarRes.java (API-29 clean-up) -> aapt package:
#     target/generated-sources/r/**/R.java (app + every library package, non-final ids)
#     target/resources.ap_ (resources.arsc, binary manifest, compiled xml, assets)
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
APP_PKG=$1                 # the app's package (R class, android_custom_package)
EXTRA_R=${2:-}             # optional a.b:c.d  library packages whose R the app's own code uses
R2_PKGS=${3:-}             # optional a.b:c.d  packages whose code reads an R_2 that no file holds
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  echo "android-res.sh: installing Debian's aapt + android-framework-res" >&2
  if [ "$(id -u)" = 0 ]; then S=; else S=sudo; fi
  $S apt-get install -y -q aapt android-framework-res >&2 || { $S apt-get update -q >&2 && $S apt-get install -y -q aapt android-framework-res >&2; }
fi

# 1. classes (re-extracted only when the set of AARs changed; then stale classes go too)
STAMP=$(ls -l $T/aars/*/*.aar | md5sum)
if [ "$STAMP" != "$(cat $T/aar/.stamp 2>/dev/null)" ]; then
  rm -rf $T/aar $T/classes $T/test-classes
  mkdir -p $T/classes $T/test-classes
  for scope in compile test; do
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for f in $T/aars/$scope/*.aar; do
      [ -e "$f" ] || continue
      d=$T/aar/$scope/$(basename "$f" .aar)
      mkdir -p $d && unzip -q -o "$f" -d $d
      for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $dest; done
    done
    rm -f $dest/module-info.class $dest/META-INF/MANIFEST.MF $dest/META-INF/*.SF $dest/META-INF/*.RSA
  done
  echo "$STAMP" > $T/aar/.stamp
fi
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/generated-sources/r $T/test-classes
LIBS=()                                         # name=resdir of every compile-scope AAR with res
PKGS=()                                         # every compile-scope AAR's package
for d in $T/aar/compile/*/; do
  d=${d%/}
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && LIBS+=("$(basename $d)=$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
done

# keep only library packages whose R class some class file actually uses (R classes are big)
RREFS=$(grep -rhoaE --include='*.class' '[A-Za-z0-9_/$]+/R\$[a-z]+' $T/classes | sort -u)
USED=$( (for p in "${PKGS[@]}"; do echo "$p"; done | sort -u | while read -r p; do
  [ "$p" = "$APP_PKG" ] && continue
  grep -qF "${p//.//}/R\$" <<<"$RREFS" && echo "$p"
done; tr ':' '\n' <<<"$EXTRA_R") | grep . | sort -u \
  | while read -r p; do [ -f src/main/java/${p//.//}/R.java ] || echo "$p"; done | paste -sd: -)   # a tracked R stands

# 2. resources
aapt dump resources $FW | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[^:]*\): flags=0x4.*/\1/p' > $T/fw-public.txt
APP_RES=(); [ -d src/main/res ] && APP_RES=("app=src/main/res")
java tools/AarRes.java $T/fw-public.txt $T/aar-res-dropped.txt $T/aar-res manifest=src/main/AndroidManifest.xml@$APP_PKG \
  "${APP_RES[@]}" "${LIBS[@]}"
SARGS=()
[ -d src/main/res ] && SARGS+=(-S $T/aar-res/app/res)
for l in "${LIBS[@]}"; do SARGS+=(-S $T/aar-res/${l%%=*}/res); done
AARGS=(); [ -d src/main/assets ] && AARGS=(-A src/main/assets)
# pins: every resource that a tracked id table (src/main/java/**/R.java, R_2.java, *Resources.java) names and that the
# res folders define keeps the table's number (attrs aside: aapt 1 needs attr as the first type). A first aapt pass
# lists what is defined; the pins go into public.xml (ids declared there too: aapt 1 pins no id that only layouts make).
mkdir -p $T/pins
aapt package -f -m --auto-add-overlay --non-constant-id -M $T/aar-res/AndroidManifest.xml -I $FW "${SARGS[@]}" \
  -J $T/pins --output-text-symbols $T/pins
find src/main/java \( -name R.java -o -name R_2.java -o -name '*Resources.java' \) -exec cat {} + \
  | sed -n 's/.*static final class \([a-z]*\) .*/C \1/p; s/.*static int \([A-Za-z0-9_]*\) *= *\([0-9]*\);.*/F \1 \2/p' \
  | awk 'NR==FNR { if ($1 == "int" && $2 != "styleable" && $2 != "attr") d[$2 " " $3] = 1; next }
         $1 == "C" { c = $2; next }
         d[c " " $2] && !seen[c " " $2]++ { if (c == "id") printf "    <item type=\"id\" name=\"%s\" />\n", $2
                                            printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", c, $2, $3 }' \
    $T/pins/R.txt - > $T/pins/public.txt
{ echo '<resources>'; cat $T/pins/public.txt; echo '</resources>'; } > $T/aar-res/app/res/values/public-pins.xml
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M $T/aar-res/AndroidManifest.xml -I $FW "${SARGS[@]}" "${AARGS[@]}" \
  ${USED:+--extra-packages $USED} \
  -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T
java tools/AarRes.java fix-r $T/aar-res/styleable-fixes.txt $T/generated-sources/r
# R_2: the same ids under that name, for the packages whose code reads a class R_2 that no file holds
for p in ${R2_PKGS//:/ }; do
  d=$T/generated-sources/r/${p//.//}; mkdir -p $d
  sed 's/\bclass R\b/class R_2/; s/\bprivate R()/private R_2()/' $T/generated-sources/r/${APP_PKG//.//}/R.java \
    | sed "s/^package .*;/package $p;/" > $d/R_2.java
done
echo "android-res.sh: R for $APP_PKG + $(echo "$USED" | tr ':' '\n' | grep -c .) library packages; $(unzip -l $T/resources.ap_ | tail -1)"

# 3. Robolectric build-system API properties
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$T/aar-res/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOF
