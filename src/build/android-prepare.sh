#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the AARs to
#   target/aars/main/*.aar (compile/runtime scope) and target/aars/test/*.aar (test scope).
# 1. unzips each AAR next to itself (patching the few aapt2-only constructs aapt v1 rejects),
# 2. puts classes.jar (+ libs/*.jar) on the class path by extracting it into target/classes or
#    target/test-classes, 3. runs Debian's aapt (v1) over app res + all AAR res -> target/app.ap_
#    (resources.arsc, binary manifest/res, assets) and the app's R.java (generated-sources/r-app),
# 4. writes each library's R.java (only the symbols of its R.txt, values of the app) to generated-sources/r-libs.
# usage: android-prepare.sh <basedir> <build-dir> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
STAMPS=$OUT/aars/stamps
mkdir -p "$STAMPS"

explode() {  # $1 = dir with *.aar, $2 = class output dir
  mkdir -p "$2/META-INF"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; name=$(basename "$d"); stamp=$STAMPS/$(basename "$2")--$name
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      # aapt2-isms that aapt v1 rejects: <attr name="android:x" format="..."/> inside a
      # declare-styleable ("already defined") -> drop the format; <id name="x"/> -> <item type="id" .../>;
      # unit-less <dimen>0.12</dimen> ("Float types not allowed") -> <item type="dimen" format="float">
      find "$d" -path '*/res/values*' -name '*.xml' -exec perl -pi -e '
        s{(<attr\b[^>]*>)}{my $t=$1; $t=~s/\s+format="[^"]*"// if $t=~/name="android:/; $t}ge;
        s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9]*\.?[0-9]+)\s*</dimen>}{<item name="$1" type="dimen" format="float">$2</item>}g;' {} +
      rm -f "$stamp"
    fi
    first=$(unzip -Z1 "$d/classes.jar" 2>/dev/null | grep -m1 '\.class$' || true)
    [ -f "$stamp" ] && { [ -z "$first" ] || [ -f "$2/$first" ]; } && continue   # already extracted
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$2" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' \
        2> >(grep -v 'caution: excluded filename not matched' >&2) || [ $? -eq 11 ]
      # kotlinc reads every META-INF/*.kotlin_module of a class-path root: give each a unique name so
      # two libraries' module files (needed for top-level/extension functions) cannot overwrite each other
      for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
        unzip -p "$j" "$m" > "$2/META-INF/$name--$(basename "$m")"
      done
    done
    touch "$stamp"
  done
}
explode "$OUT/aars/main" "$OUT/classes"
explode "$OUT/aars/test" "$OUT/test-classes"

# ---- resources: skip when nothing changed since the last aapt run
APK=$OUT/app.ap_; RAPP=$OUT/generated-sources/r-app; RLIBS=$OUT/generated-sources/r-libs; DONE=$STAMPS/resources.done
if [ -f "$DONE" ] && [ -f "$APK" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/assets" \
     "$BASE/src/main/AndroidManifest.xml" "$OUT"/aars/main/*.aar "$0" -newer "$DONE" -print -quit)" ]; then
  echo "android-prepare: resources up to date"; exit 0
fi

resdirs=("$BASE/src/main/res")       # app first: the left-most -S wins
libs=()
for d in "$OUT"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=("$d/res")
  [ -s "$d/R.txt" ] && libs+=("$d")  # a library needs an R class of its own only if its R.txt lists symbols
done

# aapt v1 fails on forward references (@id/x used above the @+id/x that declares it, common in
# ConstraintLayout layouts): declare every id that any layout uses in a generated values file
IDS=$OUT/generated-res/ids
mkdir -p "$IDS/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '"@\+?id/[A-Za-z0-9_.]+"' "${resdirs[@]}" --include='*.xml' \
    | sed -E 's/"@\+?id\/([^"]+)"/\1/' | sort -u | sed 's/.*/    <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$IDS/values/ids.xml"
resdirs+=("$IDS")
sargs=(); for r in "${resdirs[@]}"; do sargs+=(-S "$r"); done

rm -rf "$RAPP" "$RLIBS" "$OUT/r-txt" "$DONE"; mkdir -p "$RAPP" "$RLIBS" "$OUT/r-txt"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${sargs[@]}" \
  -A "$BASE/src/main/assets" \
  -J "$RAPP" \
  --output-text-symbols "$OUT/r-txt" \
  -F "$APK"
set +x

# library R classes (library classes.jar do not contain R): the library's own symbols (its R.txt),
# with the ids aapt gave them in the app (target/r-txt/R.txt), like AGP does
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$pkg" = "$APP_PKG" ] && continue
  dir=$RLIBS/${pkg//.//}; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if (!(k in val)) { missing++; next }
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      v = val[k]; if ($1 == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}"
          if (missing) printf "warning: %s: %d symbols of its R.txt not in the app\n", pkg, missing > "/dev/stderr" }
  ' "$OUT/r-txt/R.txt" "$d/R.txt" > "$dir/R.java"
done
touch "$DONE"
echo "android-prepare: app.ap_ + R for $APP_PKG and ${#libs[@]} libraries"

